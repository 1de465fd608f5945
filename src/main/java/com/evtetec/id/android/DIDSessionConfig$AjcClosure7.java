/*
 * Closure for setEnv: run casts the stored environment string and JoinPoint out of its state,
 * calls applySetEnv, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure7 extends AroundClosure {
  public DIDSessionConfig$AjcClosure7(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetEnv((String)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
