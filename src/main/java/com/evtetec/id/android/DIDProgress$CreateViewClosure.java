package com.evtetec.id.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import k.a.b.a.a;

public class DIDProgress$CreateViewClosure extends a {
    public DIDProgress$CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Casts follow creation order: this, inflater, container, savedInstanceState, joinPoint. A
        // mismatch throws ClassCastException.
        return DIDProgress.createView((DIDProgress) this.a[0], (LayoutInflater) this.a[1], (ViewGroup) this.a[2], (Bundle) this.a[3], (k.a.a.a) this.a[4]);
    }
}
