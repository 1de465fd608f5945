package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure75 extends AroundClosure {
    public DIDSession$AjcClosure75(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Arguments are taken from this.state slots 0 to 2; always returns null.
        DIDSession.logoutWithConfigs((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
