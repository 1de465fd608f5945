package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure53 extends a {
    public DIDSession$AjcClosure53(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Only slots 0 and 1 are read; any extra slots are ignored.
        DIDSession.pauseSession((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
