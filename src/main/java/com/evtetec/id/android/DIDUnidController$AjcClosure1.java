package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDUnidController$AjcClosure1 extends a {
    public DIDUnidController$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Element 0 must be the join point built in getInstance.
        return DIDUnidController.lazyInstance((k.a.a.a) a[0]);
    }
}
