/*
 * Closure for getDebug: run calls DIDSessionConfig.readDebug with the JoinPoint stored at
 * construction and returns that Boolean to the invoking aspect.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure27 extends AroundClosure {
  public DIDSessionConfig$AjcClosure27(Object[] state) { super(state); }

  @Override
  public Object run(Object[] state) {
    Boolean ret = DIDSessionConfig.readDebug((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
