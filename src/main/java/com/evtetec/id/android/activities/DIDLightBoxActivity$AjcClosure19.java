/*
 * Around closure used by constructSetNavigationUIMessage: run returns the Message that
 * buildSetNavigationUIMessage creates, and the caller casts the aspect's result back to Message.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure19 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DIDLightBoxActivity.buildSetNavigationUIMessage((DIDLightBoxActivity) state[0], (JoinPoint) state[1]);
    }
}
