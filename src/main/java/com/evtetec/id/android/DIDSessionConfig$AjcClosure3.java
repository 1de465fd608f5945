package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

/**
 * Outer loadConfig step run by counting. It hands off to the traced middle step.
 */
public class DIDSessionConfig$AjcClosure3 extends a {
  public DIDSessionConfig$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object c(Object[] args) {
    Object[] state = this.a;
    DIDSessionConfig.runLoadConfigTraced((Context)state[0],(k.a.a.a)state[1]);
    return null;
  }
}
