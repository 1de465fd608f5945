/*
 * Around closure used by setNavigationState: run unboxes state[1] and state[2] as the
 * show-close-button and stop-close-event flags, in that order, and passes them to handleShowClose.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$3$AjcClosure17 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleShowClose((DIDLightBoxActivity$3)state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
