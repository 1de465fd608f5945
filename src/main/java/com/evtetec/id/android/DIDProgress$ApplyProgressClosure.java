package com.evtetec.id.android;

import k.a.b.a.a;
import k.a.b.a.b_2;

public class DIDProgress$ApplyProgressClosure extends a {
    public DIDProgress$ApplyProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // Slot 1 holds progress in boxed form. Slot 0 is the fragment and slot 2 the joinPoint
        // argument.
        DIDProgress.applyProgress((DIDProgress) this.a[0], b_2.d(this.a[1]), (k.a.a.a) this.a[2]);
        return null;
    }
}
