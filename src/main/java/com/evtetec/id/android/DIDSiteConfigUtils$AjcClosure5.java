/*
 * Wraps a call to DIDSiteConfigUtils.filterEditableProfileFields as a closure, with the arguments
 * kept in its state array.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDSiteConfigUtils$AjcClosure5 extends AroundClosure {
    public DIDSiteConfigUtils$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must be the profile-field JSONObject first and the join point second, or
        // the casts fail.
        return DIDSiteConfigUtils.filterEditableProfileFields((JSONObject) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
