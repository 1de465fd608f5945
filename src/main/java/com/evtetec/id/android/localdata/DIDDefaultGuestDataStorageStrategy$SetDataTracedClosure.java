package com.evtetec.id.android.localdata;

import android.content.Context;

import k.a.b.a.a;

/**
 * Created by setData with strategy, context, localdata and join point. It leads to
 * doSetDataTraced, not directly to doSetData.
 */
public class DIDDefaultGuestDataStorageStrategy$SetDataTracedClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$SetDataTracedClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doSetDataTraced((DIDDefaultGuestDataStorageStrategy) this.a[0], (Context) this.a[1], (DIDLocalData) this.a[2], (k.a.a.a) this.a[3]);
      return null;
   }
}
