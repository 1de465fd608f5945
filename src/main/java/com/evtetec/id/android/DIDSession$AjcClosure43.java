package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure43 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Always returns null, so callers get nothing from startSilentLogin through here.
        DIDSession.startSilentLogin((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
