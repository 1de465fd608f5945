/*
 * Holds the session, a RequestSuccess, a RequestFailure and the join point in state; run passes
 * them in that order to aroundBody130.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure131 extends AroundClosure {
    public DIDSession$AjcClosure131(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody130((DIDSession)this.state[0], (DIDSession.RequestSuccess)this.state[1], (DIDSession.RequestFailure)this.state[2], (JoinPoint)this.state[3]);
        // Because the body returns nothing, null goes back to the advice.
        return null;
    }
}
