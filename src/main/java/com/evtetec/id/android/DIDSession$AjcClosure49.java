package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure49 extends a {
    public DIDSession$AjcClosure49(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Reading slot 2 requires this.a to hold three or more entries.
        DIDSession.syncOptionalConfigs((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
