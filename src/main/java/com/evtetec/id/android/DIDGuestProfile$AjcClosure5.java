/*
 * Calls parseAddresses with the profile and the config object in state[1], and returns its map of
 * default addresses keyed by type.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDGuestProfile$AjcClosure5 extends AroundClosure {
    public DIDGuestProfile$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object run(Object[] obj) {
        return DIDGuestProfile.parseAddresses((DIDGuestProfile) state[0], (JSONObject) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
