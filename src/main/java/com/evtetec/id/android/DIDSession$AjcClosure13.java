/*
 * Lets around advice proceed into aroundBody12 with the session and join point kept in state;
 * run's own parameters argument is ignored.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure13 extends AroundClosure {
    public DIDSession$AjcClosure13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody12((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
