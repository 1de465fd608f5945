/*
 * Closure for getClientId: run passes the JoinPoint captured at construction to
 * DIDSessionConfig.readClientId and returns that string.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure9 extends AroundClosure {
  public DIDSessionConfig$AjcClosure9(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readClientId((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
