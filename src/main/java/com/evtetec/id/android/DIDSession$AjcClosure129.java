/*
 * run hands the session in state[0] and the join point in state[1] to aroundBody128; nothing is
 * returned but null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure129 extends AroundClosure {
    public DIDSession$AjcClosure129(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody128((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
