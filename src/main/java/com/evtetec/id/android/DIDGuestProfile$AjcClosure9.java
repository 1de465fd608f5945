/*
 * Calls toIndentedJson with the profile and join point held in the closure state, and returns the
 * indented string or its fallback.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestProfile$AjcClosure9 extends AroundClosure {
    public DIDGuestProfile$AjcClosure9(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object run(Object[] obj) {
        return DIDGuestProfile.toIndentedJson((DIDGuestProfile) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
