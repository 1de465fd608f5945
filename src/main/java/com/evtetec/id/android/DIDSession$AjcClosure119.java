/*
 * Forwards the session in state[0] and the join point in state[1] to aroundBody118 and returns
 * whatever it gives, unchanged.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure119 extends AroundClosure {
    public DIDSession$AjcClosure119(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        return DIDSession.aroundBody118((DIDSession)this.state[0], (JoinPoint)this.state[1]);
    }
}
