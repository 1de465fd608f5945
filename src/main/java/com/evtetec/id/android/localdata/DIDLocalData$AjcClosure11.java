package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$AjcClosure11 extends a {
    public DIDLocalData$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // state[0] is the instance and state[1] the join point, as getData packs them.
        return DIDLocalData
                .readData((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (k.a.a.a)
                        state[1]);
    }

}
