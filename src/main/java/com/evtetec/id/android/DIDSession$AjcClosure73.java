package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure73 extends a {
    public DIDSession$AjcClosure73(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slot order must match loginWithConfigs; a mismatch throws ClassCastException here.
        DIDSession.loginWithConfigs((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
