/*
 * Innermost closure for getGCBaseUrl, invoked by TraceAspect: run returns
 * DIDSessionConfig.readGCBaseUrl's string for the captured JoinPoint.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure51 extends AroundClosure {
  public DIDSessionConfig$AjcClosure51(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readGCBaseUrl((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
