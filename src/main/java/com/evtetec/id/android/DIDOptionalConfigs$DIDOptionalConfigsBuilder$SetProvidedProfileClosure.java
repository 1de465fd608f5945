package com.evtetec.id.android;

import k.a.b.a.a;

import org.json.JSONObject;

public class DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetProvidedProfileClosure extends a {
    @Override
    public Object c(Object[] args) {
        DIDOptionalConfigs.DIDOptionalConfigsBuilder.setProvidedProfile((DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.a[0], (JSONObject) this.a[1], (k.a.a.a) this.a[2]);
        // Returns the builder from this.a[0], the same object setProvidedProfile returns, so
        // chaining is kept.
        return (DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.a[0];
    }
}
