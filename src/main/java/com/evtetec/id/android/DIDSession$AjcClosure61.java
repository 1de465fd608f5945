package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure61 extends a {
    public DIDSession$AjcClosure61(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Needs two slots in this.a; a shorter array throws ArrayIndexOutOfBoundsException.
        DIDSession.resetSession((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
