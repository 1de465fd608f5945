/*
 * When the advice proceeds, run calls aroundBody22 with the session and join point kept in state,
 * then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure23 extends AroundClosure {
    public DIDSession$AjcClosure23(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody22((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
