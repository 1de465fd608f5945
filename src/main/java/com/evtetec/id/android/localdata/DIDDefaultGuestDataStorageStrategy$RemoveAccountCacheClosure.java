/*
 * Forwards the strategy in state slot 0 and the join point in slot 1 to doRemoveAccountCache when
 * the invocation-count advice proceeds; run returns null because the method is void.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDDefaultGuestDataStorageStrategy$RemoveAccountCacheClosure extends AroundClosure {
   public DIDDefaultGuestDataStorageStrategy$RemoveAccountCacheClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      DIDDefaultGuestDataStorageStrategy.doRemoveAccountCache((DIDDefaultGuestDataStorageStrategy) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
      return null;
   }
}
