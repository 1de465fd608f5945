package com.evtetec.id.android.localdata;

import android.content.Context;

import k.a.b.a.a;

/**
 * Index 1 is the SSO namespace and may be null or empty; in that case the factory returns the
 * default strategy.
 */
public class DIDGuestDataInitializationStrategyFactory$CreateInitializationStrategyClosure extends a {
   public DIDGuestDataInitializationStrategyFactory$CreateInitializationStrategyClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object c(Object[] args) {
      return DIDGuestDataInitializationStrategyFactory.createInitializationStrategy((Context) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
   }
}
