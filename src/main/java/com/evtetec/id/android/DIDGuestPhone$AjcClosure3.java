/*
 * Wraps the body of the two-argument DIDGuestPhone constructor. Its run method reads the phone,
 * the type, the guid and the join point from state slots 0 to 3 and passes them to setTypeAndGuid.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestPhone$AjcClosure3 extends AroundClosure {

    public DIDGuestPhone$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DIDGuestPhone.setTypeAndGuid((DIDGuestPhone) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
