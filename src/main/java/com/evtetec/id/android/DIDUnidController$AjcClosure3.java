package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDUnidController$AjcClosure3 extends a {
    public DIDUnidController$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Elements must follow setConfig's argument order, with the instance first and the join
        // point last.
        DIDUnidController.initController((DIDUnidController) a[0], (String) a[1], (String) a[2], (String) a[3], (Context) a[4], (k.a.a.a) a[5]);

        return null;
    }
}
