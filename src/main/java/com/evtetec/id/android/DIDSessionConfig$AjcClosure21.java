/*
 * Closure for setLanguagePreference: run casts the captured preference string and JoinPoint from
 * its stored state, forwards them to applySetLanguagePreference, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure21 extends AroundClosure {
  public DIDSessionConfig$AjcClosure21(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetLanguagePreference((String)state[0],(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
