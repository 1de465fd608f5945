package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure81 extends AroundClosure {
    public DIDSession$AjcClosure81(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr and reads three slots of this.state in order.
        DIDSession.registerSession((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
