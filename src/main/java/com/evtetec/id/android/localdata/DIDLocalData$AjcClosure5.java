package com.evtetec.id.android.localdata;

import k.a.b.a.a;
import k.a.b.a.b_2;

public class DIDLocalData$AjcClosure5 extends a {
    public DIDLocalData$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // The boolean from isCallbackSet goes through b_2.a because c returns Object; the order
        // follows hasCallback.
        return b_2
                .a(com.evtetec.id.android.localdata.DIDLocalData
                        .isCallbackSet((com.evtetec.id.android.localdata.DIDLocalData)
                                state[0], (k.a.a.a)
                                state[1]));
    }

}
