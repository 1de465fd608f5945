/*
 * Around-advice closure that the trace advice proceeds into for onKeyDown: run takes the activity,
 * the boxed key code, the KeyEvent and the join point from its state array, calls handleKeyDown
 * and boxes its boolean result.
 */
package com.evtetec.id.android.activities;

import android.view.KeyEvent;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSocialRegistrationActivity$AjcClosure3 extends AroundClosure {
    public DIDSocialRegistrationActivity$AjcClosure3(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(DIDSocialRegistrationActivity.handleKeyDown((DIDSocialRegistrationActivity) state[0], Conversions.intValue(state[1]), (KeyEvent) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
