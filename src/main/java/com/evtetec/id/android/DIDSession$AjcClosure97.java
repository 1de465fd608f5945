package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure97 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slots 2 and 3 must hold the RequestSuccess and RequestFailure callbacks, in that order.
        DIDSession.getAnonymousSWIDJoinPoint((DIDSession) this.a[0], (String) this.a[1], (DIDSession.RequestSuccess) this.a[2], (DIDSession.RequestFailure) this.a[3], (k.a.a.a) this.a[4]);
        return null;
    }
}
