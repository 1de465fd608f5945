package com.evtetec.id.android;

import k.a.b.a.a;

public class SetIdentityClosure extends a {
    public SetIdentityClosure(Object[] args) {
        super(args);
    }

    /**
     * Indexes match the constructor's packing: profile, etag, swid, join point.
     */
    @Override
    public Object c(Object[] args) {
        DIDGuestProfileBase.setIdentity((DIDGuestProfileBase) a[0], (String) a[1], (String) a[2], (k.a.a.a) a[3]);
        // Returns null because setIdentity has no result to pass back.
        return null;
    }
}
