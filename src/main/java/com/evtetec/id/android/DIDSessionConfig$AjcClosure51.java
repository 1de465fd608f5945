package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Innermost getGCBaseUrl step, run under tracing, reading the GuestController URL.
 */
public class DIDSessionConfig$AjcClosure51 extends a {
  public DIDSessionConfig$AjcClosure51(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readGCBaseUrl((k.a.a.a)this.a[0]);

    return ret;
  }
}
