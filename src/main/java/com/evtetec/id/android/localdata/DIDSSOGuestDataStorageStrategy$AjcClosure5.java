/*
 * Lets the invocation-count advice run the body of getData, a read served entirely by the fallback
 * storage.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of getData for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure5 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are receiver, local data and join point. The DIDLocalData result is returned to
        // the advice.
        Object[] closureState = this.state;
        return DIDSSOGuestDataStorageStrategy.getDataImpl((DIDSSOGuestDataStorageStrategy) closureState[0], (DIDLocalData) closureState[1], (JoinPoint) closureState[2]);
    }
}
