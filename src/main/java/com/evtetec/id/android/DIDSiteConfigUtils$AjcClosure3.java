package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSiteConfigUtils$AjcClosure3 extends a {
    public DIDSiteConfigUtils$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Element 0 must be the join point built in getPhoneTypes.
        return DIDSiteConfigUtils.readPhoneTypes((k.a.a.a) a[0]);
    }
}
