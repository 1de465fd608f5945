/*
 * Outer step of setData, run by the invocation-count advice: it passes state slots 0 to 3 to
 * doSetDataTraced, which wraps the real write in a SetDataClosure under the trace advice, so
 * counting encloses tracing.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$SetDataTracedClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$SetDataTracedClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetDataTraced((DIDDefaultGuestDataStorageStrategy) this.state[0], (Context) this.state[1], (DIDLocalData) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
      return null;
   }
}
