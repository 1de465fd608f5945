/*
 * Wraps the body of the one-argument DIDGuestPhone constructor. Its run method reads the phone,
 * the type string and the join point from state slots 0 to 2 and passes them to onConstructed.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestPhone$AjcClosure1 extends AroundClosure {

    public DIDGuestPhone$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DIDGuestPhone.onConstructed((DIDGuestPhone) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
