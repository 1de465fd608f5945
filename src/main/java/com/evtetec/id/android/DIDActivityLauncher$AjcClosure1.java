/*
 * Lets DIDInvocationCountAspect run the DIDActivityLauncher constructor body. The run method takes
 * the launcher, the target class and the join point from the state array by position and passes
 * them to setClassToLaunch.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that runs the constructor body of DIDActivityLauncher
public class DIDActivityLauncher$AjcClosure1 extends AroundClosure {
  public DIDActivityLauncher$AjcClosure1(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    DIDActivityLauncher.setClassToLaunch((DIDActivityLauncher) arrayOfObject[0], (Class) arrayOfObject[1],
        (JoinPoint) arrayOfObject[2]);
    return null;
  }
}
