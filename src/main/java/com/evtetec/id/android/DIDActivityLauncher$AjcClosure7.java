/*
 * Carries the arguments of DIDActivityLauncher.attemptLaunchWithFlags to TraceAspect. The run
 * method reads launcher, context and request from state by position and unboxes the flags at index
 * 3 with Conversions.intValue. It then calls attemptLaunchWithFlagsBody and returns null.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ closure that runs the body of DIDActivityLauncher.attemptLaunchWithFlags
public class DIDActivityLauncher$AjcClosure7 extends AroundClosure {
  public DIDActivityLauncher$AjcClosure7(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    DIDActivityLauncher.attemptLaunchWithFlagsBody((DIDActivityLauncher) arrayOfObject[0], (Context) arrayOfObject[1],
        (DIDRequest) arrayOfObject[2], Conversions.intValue(arrayOfObject[3]), (JoinPoint) arrayOfObject[4]);
    return null;
  }
}
