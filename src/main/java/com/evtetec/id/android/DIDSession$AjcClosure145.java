/*
 * Replays aroundBody144 using the session, a DIDAdditionalAction from state[1] and the join point
 * from state[2]; the advice receives null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure145 extends AroundClosure {
    public DIDSession$AjcClosure145(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody144((DIDSession)this.state[0], (DIDAdditionalAction)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
