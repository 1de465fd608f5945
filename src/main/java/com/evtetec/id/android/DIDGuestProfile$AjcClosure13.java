/*
 * Calls buildGuestControllerJson with the profile and join point held in the closure state, and
 * returns its payload; run's argument is not read.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestProfile$AjcClosure13 extends AroundClosure {
    public DIDGuestProfile$AjcClosure13(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object run(Object[] obj) {
        return DIDGuestProfile.buildGuestControllerJson((DIDGuestProfile) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
