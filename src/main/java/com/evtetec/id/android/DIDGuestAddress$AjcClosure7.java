/*
 * Wraps the body of DIDGuestAddress.hasChanges. Its run method passes the address and the join
 * point from state to hasAnyProperty. It boxes the boolean result with Conversions.booleanObject
 * because run must return an Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDGuestAddress$AjcClosure7 extends AroundClosure {

    public DIDGuestAddress$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.booleanObject(DIDGuestAddress.hasAnyProperty((DIDGuestAddress) state[0], (JoinPoint) state[1]));
    }
}
