package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure55 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slot 1 must hold a String or null; other types throw on cast.
        DIDSession.updateSessionKey((DIDSession) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
