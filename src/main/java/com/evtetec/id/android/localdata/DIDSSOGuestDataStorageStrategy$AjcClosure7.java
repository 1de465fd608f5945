/*
 * Lets the invocation-count advice run the body of clearData, which clears only the fallback copy.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of clearData for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure7 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are receiver, local data and join point, in the order clearData builds them. null
        // is returned.
        Object[] closureState = this.state;
        DIDSSOGuestDataStorageStrategy.clearDataImpl((DIDSSOGuestDataStorageStrategy) closureState[0], (DIDLocalData) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
