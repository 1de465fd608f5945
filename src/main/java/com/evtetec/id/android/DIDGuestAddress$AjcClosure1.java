/*
 * Wraps the body of the one-argument DIDGuestAddress constructor for DIDInvocationCountAspect. Its
 * run method reads the instance, the type string and the join point from state slots 0 to 2 and
 * passes them to onConstructed.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestAddress$AjcClosure1 extends AroundClosure {

    public DIDGuestAddress$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The slot order must match the state array that the one-argument DIDGuestAddress
        // constructor builds.
        DIDGuestAddress.onConstructed((DIDGuestAddress) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
