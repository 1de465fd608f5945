/*
 * Wraps the body of the two-argument DIDGuestAddress constructor. Its run method passes the
 * address, the type, the guid and the join point from state slots 0 to 3 to setTypeAndGuid, and
 * returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestAddress$AjcClosure5 extends AroundClosure {

    public DIDGuestAddress$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DIDGuestAddress.setTypeAndGuid((DIDGuestAddress) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
