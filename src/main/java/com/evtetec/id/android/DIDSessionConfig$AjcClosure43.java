/*
 * Closure for getCanUseSiteRequest: run passes the captured JoinPoint to readCanUseSiteRequest and
 * returns the pending DIDRequest, or null if there is none.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure43 extends AroundClosure {
  public DIDSessionConfig$AjcClosure43(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    DIDRequest ret = DIDSessionConfig.readCanUseSiteRequest((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
