package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure51 extends a {
    public DIDSession$AjcClosure51(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slot order must match resumeSession; swapping slots 1 and 2 fails the cast.
        DIDSession.resumeSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
