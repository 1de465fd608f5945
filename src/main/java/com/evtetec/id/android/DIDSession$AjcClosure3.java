package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure3 extends AroundClosure {
    public DIDSession$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Reads slots 0 to 2 of this.state, ignores objArr, always returns null.
        DIDSession.initialize((DIDSession) this.state[0], (Context) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
