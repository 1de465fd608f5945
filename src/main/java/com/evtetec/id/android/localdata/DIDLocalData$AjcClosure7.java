package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$AjcClosure7 extends a {
    public DIDLocalData$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // state[0] is the instance and state[1] the join point, as getCallback packs them; the
        // result may be null.
        return DIDLocalData
                .readCallback((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (k.a.a.a)
                        state[1]);
    }

}
