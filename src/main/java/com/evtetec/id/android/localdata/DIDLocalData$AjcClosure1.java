package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$AjcClosure1 extends a {
    public DIDLocalData$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // Casts state[0] back to String[] and state[1] to the join point, the order
        // getDataWithKeys uses.
        return DIDLocalData
                .createWithKeys((java.lang.String[])
                        state[0], (k.a.a.a)
                        state[1]);
    }

}
