package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure83 extends a {
    @Override
    public Object c(Object[] objArr) {
        // A mistyped slot fails the cast before unregisterSession runs.
        DIDSession.unregisterSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
