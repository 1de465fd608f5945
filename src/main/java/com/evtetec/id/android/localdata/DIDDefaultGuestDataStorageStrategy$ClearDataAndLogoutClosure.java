/*
 * Wraps a clear-and-logout call as an AspectJ around-closure: state slot 0 holds the strategy and
 * slot 1 the join point, and run forwards both to doClearDataAndLogout, returning null.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$ClearDataAndLogoutClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$ClearDataAndLogoutClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doClearDataAndLogout((DIDDefaultGuestDataStorageStrategy) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
      return null;
   }
}
