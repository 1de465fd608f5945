/*
 * Wraps the body of the DIDGuestAddress copy constructor. Its run method reads the new address,
 * the source address and the join point from state slots 0 to 2 and passes them to copyFrom, which
 * fills in the new instance.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestAddress$AjcClosure3 extends AroundClosure {

    public DIDGuestAddress$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DIDGuestAddress.copyFrom((DIDGuestAddress) state[0], (DIDGuestAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
