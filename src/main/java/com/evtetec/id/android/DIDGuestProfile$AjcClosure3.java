/*
 * Runs populateFromProfile with the instance, swid, etag, display name, profile, site config and
 * join point, read in that order from the closure state, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDGuestProfile$AjcClosure3 extends AroundClosure {
    public DIDGuestProfile$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override 
    public Object run(Object[] obj) {
        DIDGuestProfile.populateFromProfile((DIDGuestProfile) state[0], (String) state[1], (String) state[2], (JSONObject) state[3], (JSONObject) state[4], (JSONObject) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}
