/*
 * Runs the stored-value lookup for the advice around getData: run takes the strategy and
 * DIDLocalData from state slots 0 and 1, lets doGetData fill that object in place, then returns
 * it, so the caller gets back the instance it passed.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$GetDataClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$GetDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy strategy = (DIDDefaultGuestDataStorageStrategy) this.state[0];
      DIDLocalData data = (DIDLocalData) this.state[1];
      DIDDefaultGuestDataStorageStrategy.doGetData(strategy, data, (org.aspectj.lang.JoinPoint) this.state[2]);
      return data;
   }
}
