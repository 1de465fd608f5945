/*
 * Closure for setShowSSOWelcomeView: the flag was boxed into state[0], so run unboxes it with
 * Conversions.booleanValue before calling applySetShowSSOWelcomeView, then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSessionConfig$AjcClosure59 extends AroundClosure {
  public DIDSessionConfig$AjcClosure59(Object[] state) { super(state); }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DIDSessionConfig.applySetShowSSOWelcomeView(Conversions.booleanValue(state[0]),(org.aspectj.lang.JoinPoint)state[1]);
    return null;
  }
}
