/*
 * run calls aroundBody142 with the session, the DIDSessionManagerFailure held in state[1] and the
 * join point, then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure143 extends AroundClosure {
    public DIDSession$AjcClosure143(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody142((DIDSession)this.state[0], (DIDSessionManagerFailure)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
