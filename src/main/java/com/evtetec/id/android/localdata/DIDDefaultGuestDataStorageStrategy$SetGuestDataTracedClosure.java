/*
 * Run by the invocation-count advice around setGuestData, it hands state slots 0 to 2 to
 * doSetGuestDataTraced, which then wraps doSetGuestData in trace advice, giving counting outside
 * and tracing inside.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$SetGuestDataTracedClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$SetGuestDataTracedClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetGuestDataTraced((DIDDefaultGuestDataStorageStrategy) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
      return null;
   }
}
