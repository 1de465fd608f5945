package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDOptionalConfigs$GetSourceNameClosure extends a {
    @Override
    public Object c(Object[] args) {
        // this.a must hold the configs instance, then the joinPoint argument, in that order.
        return DIDOptionalConfigs.getSourceName((DIDOptionalConfigs) this.a[0], (k.a.a.a) this.a[1]);
    }
}
