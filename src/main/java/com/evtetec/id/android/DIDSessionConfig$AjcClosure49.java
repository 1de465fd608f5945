package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Outer getLBBaseUrl step run by counting. It hands off to the traced step.
 */
public class DIDSessionConfig$AjcClosure49 extends a {
  public DIDSessionConfig$AjcClosure49(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.runLBBaseUrlTraced((k.a.a.a)this.a[0]);

    return ret;
  }
}
