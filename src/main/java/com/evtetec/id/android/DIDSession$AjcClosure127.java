/*
 * Lets the around advice proceed into aroundBody126, passing the session and join point stored in
 * state, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure127 extends AroundClosure {
    public DIDSession$AjcClosure127(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody126((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
