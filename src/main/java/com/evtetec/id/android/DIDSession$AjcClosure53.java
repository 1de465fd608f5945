/*
 * AspectJ around closure whose run calls DIDSession.pauseSession with the session and join point
 * from state slots 0 and 1, returning null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure53 extends AroundClosure {
    public DIDSession$AjcClosure53(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.pauseSession((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
