/*
 * Closure for getSSONamespace: run passes the captured JoinPoint to
 * DIDSessionConfig.readSSONamespace and returns the namespace string.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure57 extends AroundClosure {
  public DIDSessionConfig$AjcClosure57(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.readSSONamespace((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
