/*
 * Replays aroundBody24 for the around advice, using the session and join point stored in state;
 * the result is null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure25 extends AroundClosure {
    public DIDSession$AjcClosure25(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody24((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
