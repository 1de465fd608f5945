/*
 * Wraps the body of the base hasChanges. Its run method passes the property and the join point
 * from state to computeHasChanges and boxes the boolean result so that run can return it as an
 * Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDGuestProfileProperty$AjcClosure7 extends AroundClosure {
    public DIDGuestProfileProperty$AjcClosure7(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.booleanObject(DIDGuestProfileProperty.computeHasChanges((DIDGuestProfileProperty) state[0], (JoinPoint) state[1]));
    }
}
