package com.evtetec.id.android;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Counting body for getShowSSOWelcomeView. The primitive result must leave c() as an Object.
 */
public class DIDSessionConfig$AjcClosure61 extends a {
  public DIDSessionConfig$AjcClosure61(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    boolean ret = DIDSessionConfig.readShowSSOWelcomeView((k.a.a.a)this.a[0]);

    return b_2.a(ret);
  }
}
