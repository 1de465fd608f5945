package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getCountryPreference. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure23 extends a {
  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readCountryPreference((k.a.a.a)this.a[0]);

    return ret;
  }
}
