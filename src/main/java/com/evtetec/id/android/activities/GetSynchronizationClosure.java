/*
 * Around-closure for getLightBoxSynchronization: state holds the lifecycle then the join point;
 * run returns the cached interaction or the no-op default.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;

public class GetSynchronizationClosure extends AroundClosure {

    public GetSynchronizationClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        return DIDLightBoxInteractionLifecycle.getSynchronization((DIDLightBoxInteractionLifecycle) this.state[0],
                (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
