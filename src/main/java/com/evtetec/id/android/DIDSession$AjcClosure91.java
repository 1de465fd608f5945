package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure91 extends a {
    @Override
    public Object c(Object[] objArr) {
        // A DIDOptionalConfigs or null is required in slot 1.
        DIDSession.applySessionConfig((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
