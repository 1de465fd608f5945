/*
 * Closure for getCanUseSite: run returns DIDSessionConfig.isCanUseSiteRequestNull for the captured
 * JoinPoint, which is true when no request is pending.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure39 extends AroundClosure {
  public DIDSessionConfig$AjcClosure39(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    Boolean ret = DIDSessionConfig.isCanUseSiteRequestNull((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
