/*
 * Closure for setStatusBarHidden: run casts the stored Boolean and JoinPoint out of its state
 * array, calls applySetStatusBarHidden, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure33 extends AroundClosure {
  public DIDSessionConfig$AjcClosure33(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetStatusBarHidden((Boolean)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
