package com.evtetec.id.android;

import k.a.b.a.a;

import org.json.JSONObject;

public class DIDSiteConfigUtils$AjcClosure5 extends a {
    @Override
    public Object c(Object[] args) {
        // Expects the profile fields at index 0, join point at 1.
        return DIDSiteConfigUtils.filterEditableProfileFields((JSONObject) a[0], (k.a.a.a) a[1]);
    }
}
