package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure85 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Reads slots 0 and 1 only; the result is always null.
        DIDSession.checkSessionState((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
