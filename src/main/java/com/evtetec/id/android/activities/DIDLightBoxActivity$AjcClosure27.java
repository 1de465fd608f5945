/*
 * Around closure used by onDestroy: run calls handleDestroy with the stored activity and join
 * point; null is returned for the void handler.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure27 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleDestroy((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
