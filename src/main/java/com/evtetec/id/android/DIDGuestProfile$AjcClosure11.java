/*
 * Calls buildClientJson with the profile in state[0] and the join point in state[1], and returns
 * its JSON; run's argument is not read.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestProfile$AjcClosure11 extends AroundClosure {
    public DIDGuestProfile$AjcClosure11(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object run(Object[] obj) {
        return DIDGuestProfile.buildClientJson((DIDGuestProfile) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
