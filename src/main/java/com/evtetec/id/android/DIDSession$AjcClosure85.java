/*
 * AspectJ around closure whose run calls DIDSession.checkSessionState with the session and join
 * point from state slots 0 and 1.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure85 extends AroundClosure {
    public DIDSession$AjcClosure85(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.checkSessionState((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
