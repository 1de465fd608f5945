/*
 * Lets around advice proceed into aroundBody20 with the session from state[0] and the join point
 * from state[1]; returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure21 extends AroundClosure {
    public DIDSession$AjcClosure21(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody20((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
