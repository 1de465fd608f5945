/*
 * When the advice proceeds, run calls aroundBody122 with the session and join point held in state,
 * then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure123 extends AroundClosure {
    public DIDSession$AjcClosure123(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody122((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
