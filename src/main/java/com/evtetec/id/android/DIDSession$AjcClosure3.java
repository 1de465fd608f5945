package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDSession$AjcClosure3 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Reads slots 0 to 2 of this.a, ignores objArr, always returns null.
        DIDSession.initialize((DIDSession) this.a[0], (Context) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
