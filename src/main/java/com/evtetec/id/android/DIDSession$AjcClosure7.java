package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDSession$AjcClosure7 extends a {
    public DIDSession$AjcClosure7(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slot 3 must be a DIDSession.DIDSilentServiceConnection or null; five slots are needed,
        // otherwise the call throws.
        DIDSession.connectService((DIDSession) this.a[0], (Context) this.a[1], (DIDSessionDelegate) this.a[2], (DIDSession.DIDSilentServiceConnection) this.a[3], (k.a.a.a) this.a[4]);
        return null;
    }
}
