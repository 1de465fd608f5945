package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure61 extends AroundClosure {
    public DIDSession$AjcClosure61(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Needs two slots in this.state; a shorter array throws ArrayIndexOutOfBoundsException.
        DIDSession.resetSession((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
