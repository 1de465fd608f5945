/*
 * Carries the constructor's arguments, profile, etag, swid and join point at state indexes 0 to 3,
 * and passes them to setIdentity before returning null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class SetIdentityClosure extends AroundClosure {
    public SetIdentityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DIDGuestProfileBase.setIdentity((DIDGuestProfileBase) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
