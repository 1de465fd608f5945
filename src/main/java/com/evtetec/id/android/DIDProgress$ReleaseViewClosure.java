package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDProgress$ReleaseViewClosure extends a {
    public DIDProgress$ReleaseViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // this.a must hold the fragment, then the joinPoint argument, in that order.
        DIDProgress.releaseView((DIDProgress) this.a[0], (k.a.a.a) this.a[1]);
        return null;
    }
}
