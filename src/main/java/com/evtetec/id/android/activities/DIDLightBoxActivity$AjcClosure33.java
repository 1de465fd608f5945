/*
 * Around closure used by onActivityResult: run unboxes the request and result codes from state[1]
 * and state[2], in that order, and calls handleActivityResult with the intent and join point.
 */
package com.evtetec.id.android.activities;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$AjcClosure33 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleActivityResult((DIDLightBoxActivity)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
        return null;
    }
}
