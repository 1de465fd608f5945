package com.evtetec.id.android;

import k.a.b.a.a;

public class GetDisplayNameClosure extends a {
    /**
     * Expects the profile at index 0 and the join point at index 1.
     */
    @Override
    public Object c(Object[] args) {
        return DIDGuestProfileBase.getDisplayName((DIDGuestProfileBase) a[0], (k.a.a.a) a[1]);
    }
}
