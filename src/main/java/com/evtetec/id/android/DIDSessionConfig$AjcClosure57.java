package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getSSONamespace. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure57 extends a {
  public DIDSessionConfig$AjcClosure57(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readSSONamespace((k.a.a.a)this.a[0]);

    return ret;
  }
}
