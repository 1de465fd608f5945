package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDProgress$ReleaseViewClosure extends AroundClosure {
    public DIDProgress$ReleaseViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // this.state must hold the fragment, then the joinPoint argument, in that order.
        DIDProgress.releaseView((DIDProgress) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
