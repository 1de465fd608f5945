package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

import org.json.JSONObject;

public class DIDUnidController$AjcClosure5 extends a {
    public DIDUnidController$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Elements must be instance, guest, context, then join point, as built in setGuest.
        DIDUnidController.applyGuest((DIDUnidController) a[0], (JSONObject) a[1], (Context) a[2], (k.a.a.a) a[3]);

        return null;
    }
}
