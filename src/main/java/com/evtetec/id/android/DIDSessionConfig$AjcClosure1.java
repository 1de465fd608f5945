package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

/**
 * Innermost loadConfig step: it runs under tracing and performs the manifest load.
 */
public class DIDSessionConfig$AjcClosure1 extends a {
  public DIDSessionConfig$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    DIDSessionConfig.runLoadConfig((Context)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
