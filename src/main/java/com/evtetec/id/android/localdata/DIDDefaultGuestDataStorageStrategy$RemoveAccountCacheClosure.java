package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Indices follow the array built in removeAccountCache: strategy at 0, join point at 1. Returns
 * null.
 */
public class DIDDefaultGuestDataStorageStrategy$RemoveAccountCacheClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$RemoveAccountCacheClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doRemoveAccountCache((DIDDefaultGuestDataStorageStrategy) this.a[0], (k.a.a.a) this.a[1]);
      return null;
   }
}
