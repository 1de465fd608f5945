package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getCssOverrideUrl. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure13 extends a {
  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readCssOverrideUrl((k.a.a.a)this.a[0]);

    return ret;
  }
}
