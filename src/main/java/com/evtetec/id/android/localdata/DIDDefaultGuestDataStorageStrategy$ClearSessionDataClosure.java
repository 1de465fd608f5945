/*
 * Lets the invocation-count advice run session clearing: run casts state slot 0 to the strategy
 * and slot 1 to the join point, calls doClearSessionData and returns null.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$ClearSessionDataClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$ClearSessionDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doClearSessionData((DIDDefaultGuestDataStorageStrategy) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
      return null;
   }
}
