/*
 * Around-closure for getLightBoxInteractionStatus: state holds the lifecycle then the join point,
 * and run returns that lifecycle's current status object from getInteractionStatus.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;

public class GetInteractionStatusClosure extends AroundClosure {

    public GetInteractionStatusClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        return DIDLightBoxInteractionLifecycle.getInteractionStatus((DIDLightBoxInteractionLifecycle) this.state[0],
                (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
