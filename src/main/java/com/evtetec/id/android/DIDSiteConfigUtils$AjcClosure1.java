package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSiteConfigUtils$AjcClosure1 extends a {
    public DIDSiteConfigUtils$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Element 0 must be the join point built in getAddressTypes.
        return DIDSiteConfigUtils.readAddressTypes((k.a.a.a) a[0]);
    }
}
