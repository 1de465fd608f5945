package com.evtetec.id.android.localdata;

import k.a.b.a.a;

/**
 * Created by setGuestData. It hands off to doSetGuestDataTraced, which wraps SetGuestDataClosure
 * in TraceAspect.
 */
public class DIDDefaultGuestDataStorageStrategy$SetGuestDataTracedClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$SetGuestDataTracedClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetGuestDataTraced((DIDDefaultGuestDataStorageStrategy) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
      return null;
   }
}
