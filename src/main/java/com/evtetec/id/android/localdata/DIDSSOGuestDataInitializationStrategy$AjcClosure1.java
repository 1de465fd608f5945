/*
 * Lets the invocation-count advice run the singleton lookup of the guest initialization strategy,
 * using the values captured when getInstance was called.
 */
package com.evtetec.id.android.localdata;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the body of getInstance for the invocation-count advice
public class DIDSSOGuestDataInitializationStrategy$AjcClosure1 extends AroundClosure {
    public DIDSSOGuestDataInitializationStrategy$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. Slots 0 to 2 must hold the context, the default strategy
        // and the join point, in the order getInstance builds them.
        Object[] closureState = this.state;
        return DIDSSOGuestDataInitializationStrategy.createInstance((Context) closureState[0], (DIDGuestDataInitializationStrategy) closureState[1], (JoinPoint) closureState[2]);
    }
}
