/*
 * Forwards the session, a DIDSessionManagerFailure and the join point kept in state to
 * aroundBody146 when the advice proceeds.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure147 extends AroundClosure {
    public DIDSession$AjcClosure147(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody146((DIDSession)this.state[0], (DIDSessionManagerFailure)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
