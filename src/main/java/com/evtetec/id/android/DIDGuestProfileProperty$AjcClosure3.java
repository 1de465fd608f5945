/*
 * Wraps the body of the three-argument DIDGuestProfileProperty constructor. Its run method reads
 * slots 0 to 4 and unboxes slot 2 back to a boolean with Conversions.booleanValue. It then passes
 * everything to initProperty, which validates the arguments and stores them.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDGuestProfileProperty$AjcClosure3 extends AroundClosure {

    public DIDGuestProfileProperty$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DIDGuestProfileProperty.initProperty((DIDGuestProfileProperty) state[0], (String) state[1], Conversions.booleanValue(state[2]), (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
