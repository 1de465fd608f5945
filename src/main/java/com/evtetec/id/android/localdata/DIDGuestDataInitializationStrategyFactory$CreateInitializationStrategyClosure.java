/*
 * Lets the invocation-count advice proceed into strategy selection: run casts state slot 0 to
 * Context and slot 1 to the SSO namespace, and returns createInitializationStrategy's result for
 * them and the join point.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestDataInitializationStrategyFactory$CreateInitializationStrategyClosure extends AroundClosure {
   public DIDGuestDataInitializationStrategyFactory$CreateInitializationStrategyClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      return DIDGuestDataInitializationStrategyFactory.createInitializationStrategy((Context) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
   }
}
