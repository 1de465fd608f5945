package com.evtetec.id.android.activities;

import k.a.b.a.a;

/**
 * Calls doRefreshCache with the lifecycle and the join point, in that order; returns null.
 */
public class DoRefreshCacheClosure extends a {

    public DoRefreshCacheClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        DIDLightBoxInteractionLifecycle.doRefreshCache((DIDLightBoxInteractionLifecycle) this.a[0],
                (k.a.a.a) this.a[1]);

        return null;
    }
}
