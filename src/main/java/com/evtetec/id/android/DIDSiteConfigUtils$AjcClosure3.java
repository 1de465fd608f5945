/*
 * Wraps a call to DIDSiteConfigUtils.readPhoneTypes as a closure that can be passed to
 * DIDInvocationCountAspect.countInvocation.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSiteConfigUtils$AjcClosure3 extends AroundClosure {
    public DIDSiteConfigUtils$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The join point comes from the state array the constructor stored, not from the args
        // parameter.
        return DIDSiteConfigUtils.readPhoneTypes((org.aspectj.lang.JoinPoint) state[0]);
    }
}
