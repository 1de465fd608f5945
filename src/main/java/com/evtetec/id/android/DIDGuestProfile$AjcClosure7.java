/*
 * Calls parsePhones with the profile and the config object in state[1], and returns its map of
 * default phones keyed by type.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDGuestProfile$AjcClosure7 extends AroundClosure {
    public DIDGuestProfile$AjcClosure7(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object run(Object[] obj) {
        return DIDGuestProfile.parsePhones((DIDGuestProfile) state[0], (JSONObject) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
