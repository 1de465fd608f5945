/*
 * Lets around advice proceed into aroundBody104, taking the session from state[0] and the join
 * point from state[1]; returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure105 extends AroundClosure {
    public DIDSession$AjcClosure105(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody104((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
