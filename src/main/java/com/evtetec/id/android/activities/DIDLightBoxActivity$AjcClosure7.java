/*
 * Around closure used by attachToLightBoxInteraction: run calls handleAttachToLightBoxInteraction
 * with the activity and join point stored in state, returning null.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure7 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleAttachToLightBoxInteraction((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
