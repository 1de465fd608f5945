package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDLocalData$LocalDataException$AjcClosure1 extends a {
    public DIDLocalData$LocalDataException$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // state[1] is the enclosing DIDLocalData, taken from DIDLocalData.this in the no-argument
        // constructor; null is returned because initOuter is void.
        DIDLocalData.LocalDataException
                .initOuter((com.evtetec.id.android.localdata.DIDLocalData.LocalDataException)
                        state[0], (com.evtetec.id.android.localdata.DIDLocalData)
                        state[1], (k.a.a.a)
                        state[2]);
        return null;
    }

}
