package com.evtetec.id.android.localdata;

import android.content.Context;

import k.a.b.a.a;

/**
 * Inner step of setData, run under TraceAspect. The indices are strategy, context, localdata and
 * join point, in that order.
 */
public class DIDDefaultGuestDataStorageStrategy$SetDataClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$SetDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetData((DIDDefaultGuestDataStorageStrategy) this.a[0], (Context) this.a[1], (DIDLocalData) this.a[2], (k.a.a.a) this.a[3]);
      return null;
   }
}
