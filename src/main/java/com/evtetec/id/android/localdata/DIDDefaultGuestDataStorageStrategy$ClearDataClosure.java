package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Indices follow the array built in clearData: strategy, localData, join point. Returns null
 * because clearData is void.
 */
public class DIDDefaultGuestDataStorageStrategy$ClearDataClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$ClearDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doClearData((DIDDefaultGuestDataStorageStrategy) this.a[0], (DIDLocalData) this.a[1], (k.a.a.a) this.a[2]);
      return null;
   }
}
