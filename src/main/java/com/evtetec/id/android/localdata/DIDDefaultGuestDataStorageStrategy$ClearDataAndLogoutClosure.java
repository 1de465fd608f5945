package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Runs doClearDataAndLogout, which in turn calls the public clearSessionData. Returns null because
 * the operation is void.
 */
public class DIDDefaultGuestDataStorageStrategy$ClearDataAndLogoutClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$ClearDataAndLogoutClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doClearDataAndLogout((DIDDefaultGuestDataStorageStrategy) this.a[0], (k.a.a.a) this.a[1]);
      return null;
   }
}
