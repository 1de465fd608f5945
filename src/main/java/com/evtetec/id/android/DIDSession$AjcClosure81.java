package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure81 extends a {
    public DIDSession$AjcClosure81(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Ignores objArr and reads three slots of this.a in order.
        DIDSession.registerSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
