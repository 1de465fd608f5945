/*
 * Adapts getBodyContentType to the aspect's closure form: run reads the request and join point
 * from the state array built in getBodyContentType and returns defaultContentType's result.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebViewLoadRequestGetBodyContentTypeClosure extends AroundClosure {
    public DIDWebViewLoadRequestGetBodyContentTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = state;
        // The state order must match {request, joinPoint} as built in getBodyContentType, or the
        // casts fail.
        return DIDWebViewLoadRequest.defaultContentType((DIDWebViewLoadRequest) closureState[0], (JoinPoint) closureState[1]);
    }
}
