package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure39 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slot 1 must hold a String or null, or the cast fails.
        DIDSession.storeSessionToken((DIDSession) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
