/*
 * Used by isAuthenticatedViaSocial for the invocation-count aspect. It calls
 * isAuthenticatedViaSocialImpl, which wraps the check again in TraceAspect, so counting surrounds
 * tracing and tracing surrounds the check.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ closure that applies the trace aspect to DIDAuthenticatorUtils.isAuthenticatedViaSocial
public class DIDAuthenticatorUtils$AjcClosure3 extends AroundClosure {
  public DIDAuthenticatorUtils$AjcClosure3(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    return Conversions.booleanObject(DIDAuthenticatorUtils.isAuthenticatedViaSocialImpl(
        (DIDGuestDataStorageStrategy) arrayOfObject[0], (JoinPoint) arrayOfObject[1]));
  }
}
