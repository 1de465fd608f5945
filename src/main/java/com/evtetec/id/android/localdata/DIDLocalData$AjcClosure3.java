package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$AjcClosure3 extends a {
    public DIDLocalData$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // Index order instance, JSON text, join point matches the constructor's args; null is
        // returned since parseInto is void.
        DIDLocalData
                .parseInto((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (java.lang.String)
                        state[1], (k.a.a.a)
                        state[2]);
        return null;
    }

}
