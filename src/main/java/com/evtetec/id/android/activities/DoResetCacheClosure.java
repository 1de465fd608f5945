package com.evtetec.id.android.activities;

import k.a.b.a.a;

/**
 * Calls doResetCache with the lifecycle and the join point, in that order; returns null.
 */
public class DoResetCacheClosure extends a {

    public DoResetCacheClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        DIDLightBoxInteractionLifecycle.doResetCache((DIDLightBoxInteractionLifecycle) this.a[0],
                (k.a.a.a) this.a[1]);

        return null;
    }
}
