package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for isStatusBarHidden. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure31 extends a {
  public DIDSessionConfig$AjcClosure31(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    Boolean ret = DIDSessionConfig.readStatusBarHidden((k.a.a.a)this.a[0]);

    return ret;
  }
}
