/*
 * Innermost step of setGuestData: run passes the strategy, the raw guest JSON string and the join
 * point from state slots 0 to 2 to doSetGuestData and returns null.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$SetGuestDataClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$SetGuestDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetGuestData((DIDDefaultGuestDataStorageStrategy) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
      return null;
   }
}
