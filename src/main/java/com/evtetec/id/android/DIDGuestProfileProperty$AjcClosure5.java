/*
 * Wraps the body of isEditable. Its run method passes the property and the join point from state
 * to checkEditable. It boxes the boolean answer with Conversions.booleanObject because run must
 * return an Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDGuestProfileProperty$AjcClosure5 extends AroundClosure {

    public DIDGuestProfileProperty$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.booleanObject(DIDGuestProfileProperty.checkEditable((DIDGuestProfileProperty) state[0], (JoinPoint) state[1]));
    }
}
