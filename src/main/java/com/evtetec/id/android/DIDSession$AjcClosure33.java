package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure33 extends a {
    public DIDSession$AjcClosure33(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slot order must match configureSession; a mistyped slot throws ClassCastException.
        DIDSession.configureSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
