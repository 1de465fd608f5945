package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure95 extends a {
    @Override
    public Object c(Object[] objArr) {
        // A null slot 1 reaches setSessionToken as null without a cast error.
        DIDSession.setSessionToken((DIDSession) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
