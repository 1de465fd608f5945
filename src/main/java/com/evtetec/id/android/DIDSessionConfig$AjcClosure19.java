/*
 * Closure for getDefaultLanguagePreference: run uses the JoinPoint stored at construction and
 * returns DIDSessionConfig.readDefaultLanguagePreference's constant result.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure19 extends AroundClosure {
  public DIDSessionConfig$AjcClosure19(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readDefaultLanguagePreference((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
