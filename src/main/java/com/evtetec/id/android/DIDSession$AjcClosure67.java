package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure67 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Always returns null; tearDownSession receives slots 0 to 2 in order.
        DIDSession.tearDownSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
