/*
 * Lets the invocation-counting aspect run the guest loading body: run() unpacks the strategy,
 * storage strategy and join point from state and returns null, since loadGuest is void.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the body of loadGuest().
public class DIDDefaultGuestDataInitializationStrategy$AjcClosure3 extends AroundClosure {
    public DIDDefaultGuestDataInitializationStrategy$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The indices must match the order in which loadGuest builds the state array.
        DIDDefaultGuestDataInitializationStrategy.initGuestFromStorage((DIDDefaultGuestDataInitializationStrategy) state[0], (DIDGuestDataStorageStrategy) state[1], (JoinPoint) state[2]);
        return null;
    }
}
