/*
 * Closure for getDoNotDisturb: run calls DIDSessionConfig.readDoNotDisturb with the JoinPoint
 * captured at construction and returns that Boolean.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure35 extends AroundClosure {
  public DIDSessionConfig$AjcClosure35(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    Boolean ret = DIDSessionConfig.readDoNotDisturb((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
