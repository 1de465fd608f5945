/*
 * Closure for getCssOverrideUrl: run reads the JoinPoint from its captured state and returns
 * DIDSessionConfig.readCssOverrideUrl's string to the surrounding aspect.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure13 extends AroundClosure {
  public DIDSessionConfig$AjcClosure13(Object[] state) { super(state); }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readCssOverrideUrl((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
