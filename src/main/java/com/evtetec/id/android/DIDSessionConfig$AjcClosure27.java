package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getDebug, returning the deprecated debug Boolean.
 */
public class DIDSessionConfig$AjcClosure27 extends a {
  @Override
  public Object c(Object[] state) {
    Boolean ret = DIDSessionConfig.readDebug((k.a.a.a)this.a[0]);

    return ret;
  }
}
