package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getDoNotDisturb. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure35 extends a {
  public DIDSessionConfig$AjcClosure35(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    Boolean ret = DIDSessionConfig.readDoNotDisturb((k.a.a.a)this.a[0]);

    return ret;
  }
}
