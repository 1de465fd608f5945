/*
 * Adapts getHeaders to the aspect's closure form: run takes the request and join point from its
 * state and returns the conditional headers from cacheValidationHeaders.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebViewLoadRequestGetHeadersClosure extends AroundClosure {
    public DIDWebViewLoadRequestGetHeadersClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = state;
        // The state order must match {request, joinPoint} as built in getHeaders.
        return DIDWebViewLoadRequest.cacheValidationHeaders((DIDWebViewLoadRequest) closureState[0], (JoinPoint) closureState[1]);
    }
}
