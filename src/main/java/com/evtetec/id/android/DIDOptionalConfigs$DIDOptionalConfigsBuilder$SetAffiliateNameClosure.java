package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetAffiliateNameClosure extends AroundClosure {
    public DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetAffiliateNameClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        DIDOptionalConfigs.DIDOptionalConfigsBuilder.setAffiliateName((DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.state[0], (String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        // Returns the builder from this.state[0], the same object the setter returns, so chaining
        // still works.
        return (DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.state[0];
    }
}
