package com.evtetec.id.android.localdata;

import k.a.b.a.a;

public class DIDGuestDataStorageStrategyFactory$AjcClosure1 extends a {
    public DIDGuestDataStorageStrategyFactory$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {

        Object[] state = this.a;

        // Index order mirrors the args array in getGuestDataStorageStrategy: context, namespace,
        // join point.
        return DIDGuestDataStorageStrategyFactory
                .createStrategy((android.content.Context)
                        state[0], (java.lang.String)
                        state[1], (k.a.a.a)
                        state[2]);
    }

}
