package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure99 extends a {
    @Override
    public Object c(Object[] objArr) {
        // Slot 2 is a String and slot 1 a DIDOptionalConfigs; swapping them fails the cast.
        DIDSession.requestSessionUpdate((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (String) this.a[2], (k.a.a.a) this.a[3]);
        return null;
    }
}
