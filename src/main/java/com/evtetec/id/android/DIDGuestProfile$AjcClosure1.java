package com.evtetec.id.android;

import k.a.b.a.a;

import org.json.JSONObject;

/**
 * Runs applyChangeData for the changeData constructor.
 */
public class DIDGuestProfile$AjcClosure1 extends a {
    public DIDGuestProfile$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object c(Object[] obj) {
        // Indexes follow the constructor's array: instance, six arguments, join point.
        DIDGuestProfile.applyChangeData((DIDGuestProfile) a[0], (JSONObject) a[1], (String) a[2], (String) a[3], (JSONObject) a[4], (JSONObject) a[5], (JSONObject) a[6], (k.a.a.a) a[7]);
        return null;
    }
}
