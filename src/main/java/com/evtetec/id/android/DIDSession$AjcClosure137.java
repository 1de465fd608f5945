/*
 * Calls aroundBody136 with the session, a String from state[1] and the join point from state[2],
 * then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure137 extends AroundClosure {
    public DIDSession$AjcClosure137(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody136((DIDSession)this.state[0], (String)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
