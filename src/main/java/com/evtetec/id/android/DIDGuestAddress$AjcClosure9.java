/*
 * Wraps the body of DIDGuestAddress.getChangedJSON. Its run method passes the address and the join
 * point from state to toJsonObject and returns the JSONObject it builds. A checked Exception from
 * toJsonObject propagates out of run.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestAddress$AjcClosure9 extends AroundClosure {

    public DIDGuestAddress$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Exception {
        Object[] state = (Object[]) this.state;
        return DIDGuestAddress.toJsonObject((DIDGuestAddress) state[0], (JoinPoint) state[1]);
    }
}
