/*
 * AspectJ around closure whose run calls DIDSession.endSession with the session and join point
 * from state slots 0 and 1, returning null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure45 extends AroundClosure {
    public DIDSession$AjcClosure45(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.endSession((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
