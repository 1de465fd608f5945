package com.evtetec.id.android;

import k.a.b.a.a;

import org.json.JSONObject;

/**
 * Runs parseAddresses for getDefaultAddresses; index 1 is the config object.
 */
public class DIDGuestProfile$AjcClosure5 extends a {
    public DIDGuestProfile$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object c(Object[] obj) {
        return DIDGuestProfile.parseAddresses((DIDGuestProfile) a[0], (JSONObject) a[1], (k.a.a.a) a[2]);
    }
}
