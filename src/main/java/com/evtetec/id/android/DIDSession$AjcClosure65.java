package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure65 extends a {
    public DIDSession$AjcClosure65(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Slot 1 must be a DIDOptionalConfigs or null, or the cast fails.
        DIDSession.warmUpSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
