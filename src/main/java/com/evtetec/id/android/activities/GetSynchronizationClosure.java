package com.evtetec.id.android.activities;

import k.a.b.a.a;

/**
 * Returns getSynchronization's result; the slots hold the lifecycle, then the join point.
 */
public class GetSynchronizationClosure extends a {

    public GetSynchronizationClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        return DIDLightBoxInteractionLifecycle.getSynchronization((DIDLightBoxInteractionLifecycle) this.a[0],
                (k.a.a.a) this.a[1]);
    }
}
