/*
 * Around-closure for resetCache: state holds the lifecycle then the join point, and run calls
 * doResetCache, returning null since resetCache returns nothing.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;

public class DoResetCacheClosure extends AroundClosure {

    public DoResetCacheClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        DIDLightBoxInteractionLifecycle.doResetCache((DIDLightBoxInteractionLifecycle) this.state[0],
                (org.aspectj.lang.JoinPoint) this.state[1]);

        return null;
    }
}
