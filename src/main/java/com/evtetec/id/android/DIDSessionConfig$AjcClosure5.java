package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getEnv. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure5 extends a {
  public DIDSessionConfig$AjcClosure5(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readEnv((k.a.a.a)this.a[0]);

    return ret;
  }
}
