/*
 * Around-advice closure whose run ignores its argument and returns the singleton from
 * DIDSessionDelegateManager.obtainInstance, passing the join point stored in state slot 0.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionDelegateManager$AjcClosure1 extends AroundClosure {
  public DIDSessionDelegateManager$AjcClosure1(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    return DIDSessionDelegateManager.obtainInstance((JoinPoint) state[0]);
  }
}
