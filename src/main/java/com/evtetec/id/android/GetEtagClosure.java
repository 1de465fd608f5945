/*
 * Reads the state packed by getEtag, profile then join point, and returns the etag through
 * getEtagBody; the args array goes unused.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class GetEtagClosure extends AroundClosure {
    public GetEtagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DIDGuestProfileBase.getEtagBody((DIDGuestProfileBase) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
