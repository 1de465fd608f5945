/*
 * Around-closure for DIDLightBoxInteractionLifecycle.getInstance: its state holds only the join
 * point, and run returns the shared singleton from createInstance.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateInstanceClosure extends AroundClosure {

    public CreateInstanceClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        return DIDLightBoxInteractionLifecycle.createInstance((org.aspectj.lang.JoinPoint) this.state[0]);
    }
}
