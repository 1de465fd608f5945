/*
 * AspectJ around closure whose run passes the session, a String and the join point from state
 * slots 0 to 2 to DIDSession.storeSessionToken.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure39 extends AroundClosure {
    public DIDSession$AjcClosure39(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.storeSessionToken((DIDSession) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
