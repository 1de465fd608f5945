/*
 * Around-closure for initializeCache: state holds the lifecycle, the context and the join point in
 * that order, matching the array initializeCache builds.
 */
package com.evtetec.id.android.activities;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DoInitializeCacheClosure extends AroundClosure {

    public DoInitializeCacheClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        DIDLightBoxInteractionLifecycle.doInitializeCache((DIDLightBoxInteractionLifecycle) this.state[0],
                (Context) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);

        // The advised method is void, so run yields null.
        return null;
    }
}
