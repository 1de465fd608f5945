/*
 * Carries the builder, the profile JSONObject and the JoinPoint in its state. When run, it passes
 * them to DIDOptionalConfigsBuilder.setProvidedProfile so the aspect can run that setter body.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetProvidedProfileClosure extends AroundClosure {
    public DIDOptionalConfigs$DIDOptionalConfigsBuilder$SetProvidedProfileClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        // The state order (builder, profile, joinPoint) must match the array that
        // DIDOptionalConfigsBuilder.providedProfile builds.
        DIDOptionalConfigs.DIDOptionalConfigsBuilder.setProvidedProfile((DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.state[0], (JSONObject) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        // Returns the builder from this.state[0], the same object setProvidedProfile returns, so
        // chaining is kept.
        return (DIDOptionalConfigs.DIDOptionalConfigsBuilder) this.state[0];
    }
}
