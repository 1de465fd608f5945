/*
 * Forwards the session, a DIDOptionalConfigs, a String and the join point from state slots zero to
 * three to aroundBody132, then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure133 extends AroundClosure {
    public DIDSession$AjcClosure133(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody132((DIDSession)this.state[0], (DIDOptionalConfigs)this.state[1], (String)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
