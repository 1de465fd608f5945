package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getDefaultLanguagePreference, which always yields "en-US".
 */
public class DIDSessionConfig$AjcClosure19 extends a {
  public DIDSessionConfig$AjcClosure19(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readDefaultLanguagePreference((k.a.a.a)this.a[0]);

    return ret;
  }
}
