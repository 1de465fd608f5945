/*
 * Lets the invocation-count advice run the guest sync of the initialization strategy, using the
 * receiver and storage strategy captured by loadGuest.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of loadGuest for the invocation-count advice
public class DIDSSOGuestDataInitializationStrategy$AjcClosure3 extends AroundClosure {
    public DIDSSOGuestDataInitializationStrategy$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots follow the array built in loadGuest: receiver, storage strategy, join point. The
        // body is void, so run hands null back to the advice.
        Object[] closureState = this.state;
        DIDSSOGuestDataInitializationStrategy.syncGuestWithSso((DIDSSOGuestDataInitializationStrategy) closureState[0], (DIDGuestDataStorageStrategy) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
