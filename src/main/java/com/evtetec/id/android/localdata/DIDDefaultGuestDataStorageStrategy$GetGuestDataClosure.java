/*
 * Returns what doGetGuestData yields for the strategy in state slot 0 and the join point in slot
 * 1, so the advice can pass the parsed guest JSONObject, or null, back.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$GetGuestDataClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$GetGuestDataClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      return DIDDefaultGuestDataStorageStrategy.doGetGuestData((DIDDefaultGuestDataStorageStrategy) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
   }
}
