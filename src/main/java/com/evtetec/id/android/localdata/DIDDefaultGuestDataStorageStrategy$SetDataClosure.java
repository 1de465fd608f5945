/*
 * Innermost step of setData: once the trace advice proceeds, run passes the strategy, Context,
 * DIDLocalData and join point from state slots 0 to 3 to doSetData, which writes the values.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$SetDataClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$SetDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetData((DIDDefaultGuestDataStorageStrategy) this.state[0], (Context) this.state[1], (DIDLocalData) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
      return null;
   }
}
