/*
 * Closure for getCoreServicesEnv: run calls DIDSessionConfig.readCoreServicesEnv with the stored
 * JoinPoint and returns the environment name string.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure45 extends AroundClosure {
  public DIDSessionConfig$AjcClosure45(Object[] state) { super(state); }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readCoreServicesEnv((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
