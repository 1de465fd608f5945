package com.evtetec.id.android.localdata;

import android.content.Context;

import k.a.b.a.a;

/**
 * Indices follow the Object array built in getInstance: context at 0, join point at 1. args is not
 * read.
 */
public class DIDDefaultGuestDataStorageStrategy$ObtainInstanceClosure extends a {
   public DIDDefaultGuestDataStorageStrategy$ObtainInstanceClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      return DIDDefaultGuestDataStorageStrategy.obtainInstance((Context) this.a[0], (k.a.a.a) this.a[1]);
   }
}
