/*
 * Wraps the loadConfig body for TraceAspect: run unpacks the Context and JoinPoint captured at
 * construction, calls DIDSessionConfig.runLoadConfig, and returns null.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure1 extends AroundClosure {
  public DIDSessionConfig$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.runLoadConfig((Context)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
