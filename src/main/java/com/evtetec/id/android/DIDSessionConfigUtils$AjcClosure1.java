/*
 * Around-advice closure that takes the join point from slot 0 of its state array and runs the body
 * of DIDSessionConfigUtils.loadEnvironments with it.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionConfigUtils$AjcClosure1 extends AroundClosure {
  public DIDSessionConfigUtils$AjcClosure1(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    return DIDSessionConfigUtils.loadEnvironmentsBody((JoinPoint) state[0]);
  }
}
