/*
 * Closure for getCountryPreference: run hands the captured JoinPoint to
 * DIDSessionConfig.readCountryPreference and returns that string as the aspect's result.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure23 extends AroundClosure {
  public DIDSessionConfig$AjcClosure23(Object[] state) { super(state); }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readCountryPreference((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
