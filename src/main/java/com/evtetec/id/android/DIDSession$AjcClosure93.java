package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure93 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Needs two slots in this.a; objArr is ignored.
        DIDSession.clearSessionCache((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
