package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Counting body for getCanUseSiteRequest, which returns null when nothing is pending.
 */
public class DIDSessionConfig$AjcClosure43 extends a {
  public DIDSessionConfig$AjcClosure43(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    DIDRequest ret = DIDSessionConfig.readCanUseSiteRequest((k.a.a.a)this.a[0]);

    return ret;
  }
}
