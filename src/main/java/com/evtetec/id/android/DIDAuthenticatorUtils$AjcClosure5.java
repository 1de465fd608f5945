/*
 * The run method takes the join point from state index 0 and returns createLocalData's result.
 * That result is null when building the DIDLocalData fails.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that runs the body of DIDAuthenticatorUtils.createAuthenticatorData
public class DIDAuthenticatorUtils$AjcClosure5 extends AroundClosure {
  public DIDAuthenticatorUtils$AjcClosure5(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    return DIDAuthenticatorUtils.createLocalData((JoinPoint) state[0]);
  }
}
