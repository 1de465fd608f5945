package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDSession$AjcClosure5 extends a {
    public DIDSession$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slots 0 to 3 map to startSession's parameters in order; objArr goes unused; returns
        // null.
        DIDSession.startSession((DIDSession) this.a[0], (Context) this.a[1], (DIDSessionDelegate) this.a[2], (k.a.a.a) this.a[3]);
        return null;
    }
}
