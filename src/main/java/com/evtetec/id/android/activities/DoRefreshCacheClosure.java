/*
 * Around-closure for refreshCache: state holds the lifecycle then the join point, and run calls
 * doRefreshCache and returns null because the method is void.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;

public class DoRefreshCacheClosure extends AroundClosure {

    public DoRefreshCacheClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        DIDLightBoxInteractionLifecycle.doRefreshCache((DIDLightBoxInteractionLifecycle) this.state[0],
                (org.aspectj.lang.JoinPoint) this.state[1]);

        return null;
    }
}
