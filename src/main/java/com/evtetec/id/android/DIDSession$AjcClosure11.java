/*
 * Replays aroundBody10 for around advice, reading the session, a DIDOptionalConfigs and the join
 * point from state slots zero to two.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure11 extends AroundClosure {
    public DIDSession$AjcClosure11(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody10((DIDSession)this.state[0], (DIDOptionalConfigs)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
