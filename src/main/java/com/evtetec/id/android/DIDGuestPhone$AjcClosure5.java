/*
 * Wraps the body of DIDGuestPhone.hasChanges. Its run method passes the phone and the join point
 * from state to hasAnyProperty. It boxes the boolean result with Conversions.booleanObject so that
 * run can return it as an Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDGuestPhone$AjcClosure5 extends AroundClosure {

    public DIDGuestPhone$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.booleanObject(DIDGuestPhone.hasAnyProperty((DIDGuestPhone) state[0], (JoinPoint) state[1]));
    }
}
