/*
 * Closure for isStatusBarHidden: run passes the captured JoinPoint to
 * DIDSessionConfig.readStatusBarHidden and returns the resulting Boolean to the aspect.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure31 extends AroundClosure {
  public DIDSessionConfig$AjcClosure31(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    Boolean ret = DIDSessionConfig.readStatusBarHidden((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
