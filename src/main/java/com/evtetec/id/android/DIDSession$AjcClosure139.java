/*
 * Passes the session, then a String, then a DIDOptionalConfigs, then the join point to
 * aroundBody138; note that the String precedes the configs here.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure139 extends AroundClosure {
    public DIDSession$AjcClosure139(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody138((DIDSession)this.state[0], (String)this.state[1], (DIDOptionalConfigs)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
