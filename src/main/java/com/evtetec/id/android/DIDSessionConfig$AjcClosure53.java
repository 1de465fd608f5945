package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Outer getGCBaseUrl step run by counting. It hands off to the traced step.
 */
public class DIDSessionConfig$AjcClosure53 extends a {
  public DIDSessionConfig$AjcClosure53(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.runGCBaseUrlTraced((k.a.a.a)this.a[0]);

    return ret;
  }
}
