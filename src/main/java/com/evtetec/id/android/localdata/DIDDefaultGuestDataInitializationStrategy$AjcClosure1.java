/*
 * Lets the invocation-counting aspect run the singleton lookup: run() passes the stored join point
 * to createInstance and returns that instance.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the body of getInstance().
public class DIDDefaultGuestDataInitializationStrategy$AjcClosure1 extends AroundClosure {
    public DIDDefaultGuestDataInitializationStrategy$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only state[0] is read, and it must be the join point that getInstance packed; the args
        // array is ignored.
        return DIDDefaultGuestDataInitializationStrategy.createInstance((JoinPoint) state[0]);
    }
}
