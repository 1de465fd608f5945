/*
 * Lets the invocation-count advice run the singleton lookup of the SSO storage strategy, using the
 * values captured by getInstance.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of getInstance for the invocation-count advice
public class DIDSSOGuestDataStorageStrategy$AjcClosure1 extends AroundClosure {
    public DIDSSOGuestDataStorageStrategy$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. The state must be context, fallback storage and join point, in the
        // order getInstance builds it.
        Object[] closureState = this.state;
        return DIDSSOGuestDataStorageStrategy.createInstance((Context) closureState[0], (DIDGuestDataStorageStrategy) closureState[1], (JoinPoint) closureState[2]);
    }
}
