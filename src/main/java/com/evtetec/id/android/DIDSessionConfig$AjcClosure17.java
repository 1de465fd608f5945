package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getLanguagePreference, returning the instance's stored language.
 */
public class DIDSessionConfig$AjcClosure17 extends a {
  public DIDSessionConfig$AjcClosure17(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readLanguagePreference((k.a.a.a)this.a[0]);

    return ret;
  }
}
