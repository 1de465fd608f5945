/*
 * Carries the strategy, the DIDLocalData whose keys are to be cleared and the join point in state
 * slots 0 to 2, and run hands them to doClearData, returning null.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$ClearDataClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$ClearDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doClearData((DIDDefaultGuestDataStorageStrategy) this.state[0], (DIDLocalData) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
      return null;
   }
}
