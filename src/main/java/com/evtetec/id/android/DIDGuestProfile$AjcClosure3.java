package com.evtetec.id.android;

import k.a.b.a.a;

import org.json.JSONObject;

/**
 * Runs populateFromProfile; indexes are instance, swid, etag, displayName, profile, sc, join
 * point.
 */
public class DIDGuestProfile$AjcClosure3 extends a {
    public DIDGuestProfile$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override 
    public Object c(Object[] obj) {
        DIDGuestProfile.populateFromProfile((DIDGuestProfile) a[0], (String) a[1], (String) a[2], (JSONObject) a[3], (JSONObject) a[4], (JSONObject) a[5], (k.a.a.a) a[6]);
        return null;
    }
}
