package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Reads the strategy at 0 and the join point at 1 from the array built in clearSessionData.
 */
public class DIDDefaultGuestDataStorageStrategy$ClearSessionDataClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$ClearSessionDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doClearSessionData((DIDDefaultGuestDataStorageStrategy) this.a[0], (k.a.a.a) this.a[1]);
      return null;
   }
}
