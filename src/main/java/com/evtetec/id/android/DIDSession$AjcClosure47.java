package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure47 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slot 1 must be a String or null, or a ClassCastException is thrown.
        DIDSession.setSessionId((DIDSession) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
