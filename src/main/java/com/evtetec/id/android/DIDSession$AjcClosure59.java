package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure59 extends AroundClosure {
    public DIDSession$AjcClosure59(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Arguments come from this.state, never from objArr; the result is always null.
        DIDSession.finalizeSession((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
