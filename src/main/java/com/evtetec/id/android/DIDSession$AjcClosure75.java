package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure75 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Arguments are taken from this.a slots 0 to 2; always returns null.
        DIDSession.logoutWithConfigs((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
