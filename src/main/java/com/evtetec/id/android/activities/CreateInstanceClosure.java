package com.evtetec.id.android.activities;

import k.a.b.a.a;

/**
 * Returns the single lifecycle from createInstance; slot 0 holds the join point.
 */
public class CreateInstanceClosure extends a {

    public CreateInstanceClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        return DIDLightBoxInteractionLifecycle.createInstance((k.a.a.a) this.a[0]);
    }
}
