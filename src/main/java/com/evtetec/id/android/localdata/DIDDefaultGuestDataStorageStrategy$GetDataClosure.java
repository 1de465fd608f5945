package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Returns the DIDLocalData it was given. doGetData fills and returns that same object, so ignoring
 * its result loses nothing.
 */
public class DIDDefaultGuestDataStorageStrategy$GetDataClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$GetDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy strategy = (DIDDefaultGuestDataStorageStrategy) this.a[0];
      DIDLocalData data = (DIDLocalData) this.a[1];
      DIDDefaultGuestDataStorageStrategy.doGetData(strategy, data, (k.a.a.a) this.a[2]);
      return data;
   }
}
