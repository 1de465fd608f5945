/*
 * AspectJ around closure whose run calls DIDSession.disconnectSilentService with the session and
 * join point from state slots 0 and 1.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure69 extends AroundClosure {
    public DIDSession$AjcClosure69(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.disconnectSilentService((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
