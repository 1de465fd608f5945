package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$AjcClosure15 extends a {
    public DIDLocalData$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // state[0] is the instance and state[1] the join point, as formatResponse packs them; the
        // result may be null.
        return DIDLocalData
                .toJsonString((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (k.a.a.a)
                        state[1]);
    }

}
