package com.evtetec.id.android;

import k.a.b.a.a;

import org.json.JSONObject;

/**
 * Runs parsePhones for getDefaultPhones; index 1 is the config object.
 */
public class DIDGuestProfile$AjcClosure7 extends a {
    public DIDGuestProfile$AjcClosure7(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object c(Object[] obj) {
        return DIDGuestProfile.parsePhones((DIDGuestProfile) a[0], (JSONObject) a[1], (k.a.a.a) a[2]);
    }
}
