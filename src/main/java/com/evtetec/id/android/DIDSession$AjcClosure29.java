package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure29 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Returns resolveSession's result; objArr is ignored, and the arguments come from this.a.
        return DIDSession.resolveSession((DIDSession) this.a[0], (k.a.a.a) this.a[1]);
    }
}
