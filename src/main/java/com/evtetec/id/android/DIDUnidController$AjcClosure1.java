/*
 * Wraps a call to DIDUnidController.lazyInstance as a closure for
 * DIDInvocationCountAspect.countInvocation.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDUnidController$AjcClosure1 extends AroundClosure {
    public DIDUnidController$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The join point comes from the stored state array; the args parameter is not read.
        return DIDUnidController.lazyInstance((org.aspectj.lang.JoinPoint) state[0]);
    }
}
