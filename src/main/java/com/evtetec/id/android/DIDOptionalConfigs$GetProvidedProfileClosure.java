package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDOptionalConfigs$GetProvidedProfileClosure extends AroundClosure {
    public DIDOptionalConfigs$GetProvidedProfileClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        // this.state must hold the configs instance, then the joinPoint argument, in that order.
        return DIDOptionalConfigs.getProvidedProfile((DIDOptionalConfigs) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
