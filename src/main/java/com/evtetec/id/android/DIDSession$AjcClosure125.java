/*
 * Replays aroundBody124 for around advice, using the session from state[0] and the join point from
 * state[1]; the result is null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure125 extends AroundClosure {
    public DIDSession$AjcClosure125(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody124((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
