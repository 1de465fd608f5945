/*
 * Carries the arguments of DIDActivityLauncher.attemptLaunch to DIDInvocationCountAspect. The run
 * method reads them back from state by position (launcher, context, request, join point), calls
 * attemptLaunchBody and returns null because the method is void.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that runs the body of DIDActivityLauncher.attemptLaunch
public class DIDActivityLauncher$AjcClosure3 extends AroundClosure {
  public DIDActivityLauncher$AjcClosure3(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    DIDActivityLauncher.attemptLaunchBody((DIDActivityLauncher) arrayOfObject[0], (Context) arrayOfObject[1],
        (DIDRequest) arrayOfObject[2], (JoinPoint) arrayOfObject[3]);
    return null;
  }
}
