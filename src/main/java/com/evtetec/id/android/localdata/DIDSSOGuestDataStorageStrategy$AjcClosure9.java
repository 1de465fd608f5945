/*
 * Lets the invocation-count advice run the body of clearSessionData, which clears only fallback
 * session data.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of clearSessionData for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure9 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The receiver is in slot 0 and the join point in slot 1. null is returned since the body
        // is void.
        Object[] closureState = this.state;
        DIDSSOGuestDataStorageStrategy.clearSessionDataImpl((DIDSSOGuestDataStorageStrategy) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
