package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Run from doSetGuestDataTraced under TraceAspect. Index 1 is the raw guest string, which may be
 * null or empty.
 */
public class DIDDefaultGuestDataStorageStrategy$SetGuestDataClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$SetGuestDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetGuestData((DIDDefaultGuestDataStorageStrategy) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
      return null;
   }
}
