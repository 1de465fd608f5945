/*
 * Lets the invocation-count advice run the body of removeAccountCache, which clears
 * account-manager storage and the SSO preferences.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of removeAccountCache for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure17 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure17(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The receiver is in slot 0 and the join point in slot 1; args is unused and null is
        // returned.
        Object[] closureState = this.state;
        DIDSSOGuestDataStorageStrategy.removeAccountCacheImpl((DIDSSOGuestDataStorageStrategy) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
