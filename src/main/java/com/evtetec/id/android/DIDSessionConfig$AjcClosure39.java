package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getCanUseSite, which is true when no request is pending.
 */
public class DIDSessionConfig$AjcClosure39 extends a {
  public DIDSessionConfig$AjcClosure39(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    Boolean ret = DIDSessionConfig.isCanUseSiteRequestNull((k.a.a.a)this.a[0]);

    return ret;
  }
}
