package com.evtetec.id.android;

import k.a.b.a.a;

public class SetPronunciationClosure extends a {
    /**
     * Expects profile, new value and join point at indexes 0 to 2; returns null.
     */
    @Override
    public Object c(Object[] args) {
        DIDGuestProfileBase.setPronunciation((DIDGuestProfileBase) a[0], (String) a[1], (k.a.a.a) a[2]);
        return null;
    }
}
