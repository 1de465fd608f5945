package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Counting body for getCountryPreference. The join point sits at index 0.
 */
public class DIDSessionConfig$AjcClosure23 extends AroundClosure {
  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readCountryPreference((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
