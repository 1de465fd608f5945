package com.evtetec.id.android;

import k.a.b.a.a;

/**
 * Runs toIndentedJson for toString; index 0 is the instance and index 1 the join point.
 */
public class DIDGuestProfile$AjcClosure9 extends a {
    public DIDGuestProfile$AjcClosure9(Object[] objArr) {
        super(objArr);
    }

    @Override 
    public Object c(Object[] obj) {
        return DIDGuestProfile.toIndentedJson((DIDGuestProfile) a[0], (k.a.a.a) a[1]);
    }
}
