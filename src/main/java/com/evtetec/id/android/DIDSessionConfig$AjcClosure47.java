package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Innermost getLBBaseUrl step, run under tracing, reading the LightBox URL.
 */
public class DIDSessionConfig$AjcClosure47 extends a {
  public DIDSessionConfig$AjcClosure47(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] state) {
    String ret = DIDSessionConfig.readLBBaseUrl((k.a.a.a)this.a[0]);

    return ret;
  }
}
