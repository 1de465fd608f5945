/*
 * Holds the Context in state slot 0 and the join point in slot 1; run returns the shared strategy
 * instance that obtainInstance creates on first use or reuses afterwards.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$ObtainInstanceClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$ObtainInstanceClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      return DIDDefaultGuestDataStorageStrategy.obtainInstance((Context) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
   }
}
