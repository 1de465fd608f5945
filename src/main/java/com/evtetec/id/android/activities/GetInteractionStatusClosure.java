package com.evtetec.id.android.activities;

import k.a.b.a.a;

/**
 * Returns getInteractionStatus's result; the slots hold the lifecycle, then the join point.
 */
public class GetInteractionStatusClosure extends a {

    public GetInteractionStatusClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object c(Object[] paramArrayOfObject) {
        return DIDLightBoxInteractionLifecycle.getInteractionStatus((DIDLightBoxInteractionLifecycle) this.a[0],
                (k.a.a.a) this.a[1]);
    }
}
