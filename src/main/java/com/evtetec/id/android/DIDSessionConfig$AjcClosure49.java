/*
 * Outer closure for getLBBaseUrl, invoked by the invocation-count aspect: run calls
 * runLBBaseUrlTraced, which adds the tracing layer, and returns its string.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure49 extends AroundClosure {
  public DIDSessionConfig$AjcClosure49(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.runLBBaseUrlTraced((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
