package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDOptionalConfigs$DIDOptionalConfigsBuilder$BuildClosure extends a {
    @Override
    public Object c(Object[] args) {
        // this.a must hold the builder, then the joinPoint argument. Each call yields a new
        // DIDOptionalConfigs.
        return DIDOptionalConfigs.DIDOptionalConfigsBuilder.build((DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.a[0], (k.a.a.a) this.a[1]);
    }
}
