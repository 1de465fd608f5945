/*
 * Lets the invocation-count advice run the body of setGuestData, using the receiver and guest
 * string captured at the call.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of setGuestData for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure13 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are receiver, guest string and join point. The body is void, so run returns null
        // to the advice.
        Object[] closureState = this.state;
        DIDSSOGuestDataStorageStrategy.setGuestDataImpl((DIDSSOGuestDataStorageStrategy) closureState[0], (String) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
