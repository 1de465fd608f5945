/*
 * Closure for setSSONamespace: run casts the stored namespace string and JoinPoint, calls
 * applySetSSONamespace, and returns null to the aspect.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure55 extends AroundClosure {
  public DIDSessionConfig$AjcClosure55(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetSSONamespace((String)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
