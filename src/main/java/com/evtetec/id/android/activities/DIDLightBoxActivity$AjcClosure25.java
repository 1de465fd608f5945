/*
 * Around closure used by onPause: run calls handlePause with the activity and join point from
 * state and returns null.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure25 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handlePause((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
