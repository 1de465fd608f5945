/*
 * run returns aroundBody116's result to the advice directly, with no conversion, using the session
 * and join point held in state.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure117 extends AroundClosure {
    public DIDSession$AjcClosure117(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        return DIDSession.aroundBody116((DIDSession)this.state[0], (JoinPoint)this.state[1]);
    }
}
