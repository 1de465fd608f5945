package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure35 extends a {
    @Override
    public Object c(Object[] objArr) {
        // this.a needs at least three slots, else ArrayIndexOutOfBoundsException is thrown.
        DIDSession.applyOptionalConfigs((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
