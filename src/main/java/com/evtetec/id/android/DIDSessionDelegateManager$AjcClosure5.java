/*
 * Closure that sendResponse hands to DIDInvocationCountAspect. run unpacks the same four slots in
 * sendResponse's order and calls traceDispatch, which adds the trace layer before dispatchResponse
 * runs. It returns null because sendResponse is void.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSessionDelegateManager$AjcClosure5 extends AroundClosure {
  public DIDSessionDelegateManager$AjcClosure5(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] closureState = state;
    DIDSessionDelegateManager.traceDispatch((DIDSessionDelegateManager) closureState[0], (Context) closureState[1], (DIDResponse) closureState[2], (JoinPoint) closureState[3]);
    return null;
  }
}
