package com.evtetec.id.android;

import k.a.b.a.a;

public class SetEtagClosure extends a {
    public SetEtagClosure(Object[] args) {
        super(args);
    }

    /**
     * Indexes match setEtag's packing: profile, etag, join point, from 0 to 2.
     */
    @Override
    public Object c(Object[] args) {
        DIDGuestProfileBase.setEtagBody((DIDGuestProfileBase) a[0], (String) a[1], (k.a.a.a) a[2]);
        return null;
    }
}
