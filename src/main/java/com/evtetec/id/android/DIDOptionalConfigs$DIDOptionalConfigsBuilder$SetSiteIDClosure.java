package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetSiteIDClosure extends a {
    @Override
    public Object c(Object[] args) {
        DIDOptionalConfigs.DIDOptionalConfigsBuilder.setSiteID((DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.a[0], (String) this.a[1], (k.a.a.a) this.a[2]);
        // Returns the builder from this.a[0], the same object the setter returns, so chaining
        // still works.
        return (DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.a[0];
    }
}
