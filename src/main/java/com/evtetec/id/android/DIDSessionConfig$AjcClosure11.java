/*
 * Closure for setClientId: run ignores its argument array, casts the stored clientId and
 * JoinPoint, calls DIDSessionConfig.applySetClientId, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure11 extends AroundClosure {
  public DIDSessionConfig$AjcClosure11(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetClientId((String)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
