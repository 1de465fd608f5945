/*
 * Outer closure for getGCBaseUrl, invoked by the invocation-count aspect: run calls
 * runGCBaseUrlTraced, which wraps the read in tracing, and returns its string.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfig$AjcClosure53 extends AroundClosure {
  public DIDSessionConfig$AjcClosure53(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] state) {
    String ret = DIDSessionConfig.runGCBaseUrlTraced((org.aspectj.lang.JoinPoint)this.state[0]);

    return ret;
  }
}
