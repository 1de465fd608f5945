/*
 * Closure handed to TraceAspect.traceExecution. run unpacks the manager, context, response and
 * join point from state slots 0 to 3, in the order traceDispatch stored them, calls
 * dispatchResponse and returns null because that method is void.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionDelegateManager$AjcClosure3 extends AroundClosure {
  public DIDSessionDelegateManager$AjcClosure3(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] closureState = state;
    DIDSessionDelegateManager.dispatchResponse((DIDSessionDelegateManager) closureState[0], (Context) closureState[1], (DIDResponse) closureState[2], (JoinPoint) closureState[3]);
    return null;
  }
}
