/*
 * Closure for getShowSSOWelcomeView: run reads the primitive flag through readShowSSOWelcomeView
 * and boxes it with Conversions.booleanObject, because run must return an Object.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSessionConfig$AjcClosure61 extends AroundClosure {
  public DIDSessionConfig$AjcClosure61(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    boolean ret = DIDSessionConfig.readShowSSOWelcomeView((org.aspectj.lang.JoinPoint)this.state[0]);

    return Conversions.booleanObject(ret);
  }
}
