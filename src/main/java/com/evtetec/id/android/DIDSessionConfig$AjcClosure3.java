/*
 * Wraps the traced loadConfig path for the invocation-count aspect: run unpacks the stored Context
 * and JoinPoint, calls DIDSessionConfig.runLoadConfigTraced, and returns null.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure3 extends AroundClosure {
  public DIDSessionConfig$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.runLoadConfigTraced((Context)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
