package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$AjcClosure9 extends a {
    public DIDLocalData$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // The order instance, key, JSON text, join point must match setData's args; null is
        // returned since storeData is void.
        DIDLocalData
                .storeData((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (java.lang.String)
                        state[1], (java.lang.String)
                        state[2], (k.a.a.a)
                        state[3]);
        return null;
    }

}
