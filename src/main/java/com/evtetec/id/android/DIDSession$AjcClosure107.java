/*
 * When the advice proceeds, run calls aroundBody106 with the session in state[0] and the join
 * point in state[1], then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure107 extends AroundClosure {
    public DIDSession$AjcClosure107(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody106((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
