package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDSession$AjcClosure9 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Five slots are read in order; slot 3 must be a DIDSession.DIDSilentServiceConnection.
        DIDSession.bindService((DIDSession) this.a[0], (Context) this.a[1], (DIDSessionDelegate) this.a[2], (DIDSession.DIDSilentServiceConnection) this.a[3], (k.a.a.a) this.a[4]);
        return null;
    }
}
