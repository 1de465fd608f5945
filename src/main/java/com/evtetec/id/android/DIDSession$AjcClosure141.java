/*
 * Lets around advice proceed into aroundBody140, reading the session, a DIDAdditionalAction and
 * the join point from state in that order.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure141 extends AroundClosure {
    public DIDSession$AjcClosure141(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody140((DIDSession)this.state[0], (DIDAdditionalAction)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
