/*
 * Runs DIDGuestProfile.applyChangeData with the profile, change data, constructor arguments and
 * join point held in the closure's state array, ignoring run's own argument, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDGuestProfile$AjcClosure1 extends AroundClosure {
    public DIDGuestProfile$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object run(Object[] obj) {
        DIDGuestProfile.applyChangeData((DIDGuestProfile) state[0], (JSONObject) state[1], (String) state[2], (String) state[3], (JSONObject) state[4], (JSONObject) state[5], (JSONObject) state[6], (org.aspectj.lang.JoinPoint) state[7]);
        return null;
    }
}
