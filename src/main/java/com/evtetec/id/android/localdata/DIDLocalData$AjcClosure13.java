package com.evtetec.id.android.localdata;

import k.a.b.a.a;
import k.a.b.a.b_2;

public class DIDLocalData$AjcClosure13 extends a {
    public DIDLocalData$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // The boolean from isDataSet goes through b_2.a because c must return an Object.
        return b_2
                .a(com.evtetec.id.android.localdata.DIDLocalData
                        .isDataSet((com.evtetec.id.android.localdata.DIDLocalData)
                                state[0], (k.a.a.a)
                                state[1]));
    }

}
