package com.evtetec.id.android;

import k.a.b.a.a;

public class DIDUnidController$AjcClosure7 extends a {
    public DIDUnidController$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Expects the instance at index 0 and join point at 1.
        return DIDUnidController.readUnid((DIDUnidController) a[0], (k.a.a.a) a[1]);
    }
}
