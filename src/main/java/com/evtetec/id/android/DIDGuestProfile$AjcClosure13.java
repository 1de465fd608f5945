package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs buildGuestControllerJson for toGuestControllerJSON; index 0 is the instance and index 1 the
 * join point.
 */
public class DIDGuestProfile$AjcClosure13 extends a {
    public DIDGuestProfile$AjcClosure13(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object c(Object[] obj) {
        return DIDGuestProfile.buildGuestControllerJson((DIDGuestProfile) a[0], (k.a.a.a) a[1]);
    }
}
