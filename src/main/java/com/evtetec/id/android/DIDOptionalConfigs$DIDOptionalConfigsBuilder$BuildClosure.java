package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDOptionalConfigs$DIDOptionalConfigsBuilder$BuildClosure extends AroundClosure {
    public DIDOptionalConfigs$DIDOptionalConfigsBuilder$BuildClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        // this.state must hold the builder, then the joinPoint argument. Each call yields a new
        // DIDOptionalConfigs.
        return DIDOptionalConfigs.DIDOptionalConfigsBuilder.build((DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
