package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs buildClientJson for toClientJSON; index 0 is the instance and index 1 the join point.
 */
public class DIDGuestProfile$AjcClosure11 extends a {
    public DIDGuestProfile$AjcClosure11(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object c(Object[] obj) {
        return DIDGuestProfile.buildClientJson((DIDGuestProfile) a[0], (k.a.a.a) a[1]);
    }
}
