package com.evtetec.id.android;

import k.a.b.a.a;

public class GetEtagClosure extends a {
    public GetEtagClosure(Object[] args) {
        super(args);
    }

    /**
     * Indexes match getEtag's packing: profile at 0, join point at 1.
     */
    @Override
    public Object c(Object[] args) {
        return DIDGuestProfileBase.getEtagBody((DIDGuestProfileBase) a[0], (k.a.a.a) a[1]);
    }
}
