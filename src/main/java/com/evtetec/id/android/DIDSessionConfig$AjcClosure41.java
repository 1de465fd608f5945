/*
 * Closure for setCanUseSiteRequest: run casts stored state[0] to DIDRequest and state[1] to
 * JoinPoint, calls applySetCanUseSiteRequest, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure41 extends AroundClosure {
  public DIDSessionConfig$AjcClosure41(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetCanUseSiteRequest((DIDRequest)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
