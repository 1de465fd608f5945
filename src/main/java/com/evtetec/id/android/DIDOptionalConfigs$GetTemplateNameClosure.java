package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDOptionalConfigs$GetTemplateNameClosure extends AroundClosure {
    public DIDOptionalConfigs$GetTemplateNameClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        // this.state must hold the configs instance, then the joinPoint argument, in that order.
        return DIDOptionalConfigs.getTemplateName((DIDOptionalConfigs) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
