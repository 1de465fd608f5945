package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure89 extends a {
    public DIDSession$AjcClosure89(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slot order must match fetchSessionConfig's parameters; returns null.
        DIDSession.fetchSessionConfig((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
