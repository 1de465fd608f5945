package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure45 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slot 0 must be a DIDSession; slot 1 is passed through unchecked.
        DIDSession.endSession((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
