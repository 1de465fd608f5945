package com.evtetec.id.android.activities;

import android.content.Context;

import k.a.b.a.a;

/**
 * Runs doInitializeCache with the values packed by initializeCache: the lifecycle, the context and
 * the join point.
 */
public class DoInitializeCacheClosure extends a {

    public DoInitializeCacheClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        DIDLightBoxInteractionLifecycle.doInitializeCache((DIDLightBoxInteractionLifecycle) this.a[0],
                (Context) this.a[1], (k.a.a.a) this.a[2]);

        return null;
    }
}
