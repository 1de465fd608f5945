package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure37 extends a {
    public DIDSession$AjcClosure37(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // A null slot casts without error and reaches clearSession as null.
        DIDSession.clearSession((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
