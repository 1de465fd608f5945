/*
 * AspectJ around closure whose run forwards the session and join point held in its state array to
 * DIDSession.clearSessionCache, then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure93 extends AroundClosure {
    public DIDSession$AjcClosure93(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Needs two slots in this.state; objArr is ignored.
        DIDSession.clearSessionCache((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
