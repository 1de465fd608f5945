package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure79 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slot 1 must hold a String or null for requestUserInfo.
        DIDSession.requestUserInfo((DIDSession) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
