/*
 * Runs setEtagBody with the profile, new etag and join point packed by setEtag, in that order, and
 * returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class SetEtagClosure extends AroundClosure {
    public SetEtagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DIDGuestProfileBase.setEtagBody((DIDGuestProfileBase) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
