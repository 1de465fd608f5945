/*
 * Closure for getLanguagePreference: run passes the captured JoinPoint to
 * DIDSessionConfig.readLanguagePreference and returns its string to the invoking aspect.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure17 extends AroundClosure {
  public DIDSessionConfig$AjcClosure17(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readLanguagePreference((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
