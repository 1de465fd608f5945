package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure77 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Needs two slots; slot 0 must be a DIDSession or null.
        DIDSession.refreshToken((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
