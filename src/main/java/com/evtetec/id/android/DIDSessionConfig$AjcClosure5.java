/*
 * Closure for getEnv: run hands the captured JoinPoint to DIDSessionConfig.readEnv and returns the
 * environment string to the aspect.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure5 extends AroundClosure {
  public DIDSessionConfig$AjcClosure5(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readEnv((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
