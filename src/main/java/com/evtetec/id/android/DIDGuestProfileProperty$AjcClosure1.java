/*
 * Wraps the body of the one-argument DIDGuestProfileProperty constructor. Its run method reads the
 * property, the name and the join point from state slots 0 to 2 and passes them to onInit.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestProfileProperty$AjcClosure1 extends AroundClosure {
    public DIDGuestProfileProperty$AjcClosure1(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DIDGuestProfileProperty.onInit((DIDGuestProfileProperty) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
