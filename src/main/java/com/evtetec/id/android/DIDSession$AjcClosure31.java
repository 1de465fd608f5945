package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;
import k.a.b.a.b_2;

public class DIDSession$AjcClosure31 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slots 2 and 3 pass through b_2.b; slot order must match refreshSession's parameters.
        DIDSession.refreshSession((DIDSession) this.a[0], (Context) this.a[1], b_2.b(this.a[2]), b_2.b(this.a[3]), (OneIDCallback) this.a[4], (k.a.a.a) this.a[5]);
        return null;
    }
}
