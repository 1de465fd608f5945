/*
 * Wraps the body of DIDGuestPhone.getChangedJSON. Its run method passes the phone and the join
 * point from state to toJsonObject and returns the JSONObject. A checked Exception from
 * toJsonObject propagates out of run.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestPhone$AjcClosure7 extends AroundClosure {

    public DIDGuestPhone$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Exception {
        Object[] state = (Object[]) this.state;
        return DIDGuestPhone.toJsonObject((DIDGuestPhone) state[0], (JoinPoint) state[1]);
    }
}
