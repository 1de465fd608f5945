package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Returns doGetGuestData's JSONObject, which may be null, to getGuestData through the counting
 * aspect.
 */
public class DIDDefaultGuestDataStorageStrategy$GetGuestDataClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$GetGuestDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      return DIDDefaultGuestDataStorageStrategy.doGetGuestData((DIDDefaultGuestDataStorageStrategy) this.a[0], (k.a.a.a) this.a[1]);
   }
}
