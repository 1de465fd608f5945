package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure59 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Arguments come from this.a, never from objArr; the result is always null.
        DIDSession.finalizeSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
