/*
 * Calls aroundBody120 with the session, the join point and a Boolean cast straight from state[1],
 * so a null entry reaches the body as null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure121 extends AroundClosure {
    public DIDSession$AjcClosure121(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody120((DIDSession)this.state[0], (Boolean)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
