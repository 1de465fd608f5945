/*
 * Around closure used by createBridgeOwner: run returns the new bridge owner from newBridgeOwner,
 * which createBridgeOwner casts back to DIDWebViewBridgeOwner.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure35 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DIDLightBoxActivity.newBridgeOwner((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
    }
}
