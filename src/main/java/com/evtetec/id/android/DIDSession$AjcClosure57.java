package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDSession$AjcClosure57 extends a {
    public DIDSession$AjcClosure57(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // A mistyped slot throws ClassCastException before prepareSession is ever entered.
        DIDSession.prepareSession((DIDSession) this.a[0], (DIDOptionalConfigs) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
