/*
 * Innermost closure for getLBBaseUrl, invoked by TraceAspect: run returns
 * DIDSessionConfig.readLBBaseUrl's string for the captured JoinPoint.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure47 extends AroundClosure {
  public DIDSessionConfig$AjcClosure47(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readLBBaseUrl((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
