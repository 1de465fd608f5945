package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure29 extends AroundClosure {
    public DIDSession$AjcClosure29(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Returns resolveSession's result; objArr is ignored, and the arguments come from this.state.
        return DIDSession.resolveSession((DIDSession) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
