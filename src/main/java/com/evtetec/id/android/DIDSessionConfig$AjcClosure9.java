package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getClientId. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure9 extends a {
  public DIDSessionConfig$AjcClosure9(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readClientId((k.a.a.a)this.a[0]);

    return ret;
  }
}
