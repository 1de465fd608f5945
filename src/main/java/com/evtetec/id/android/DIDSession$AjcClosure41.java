package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure41 extends a {
    public DIDSession$AjcClosure41(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // Ignores objArr; the arguments come only from the array held in this.a.
        DIDSession.validateOptionalConfigs((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
