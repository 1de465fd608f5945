/*
 * Around closure used by closeWindow: run calls handleCloseWindow with the owner and join point
 * held in state, returning null for the void handler.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$AjcClosure7 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleCloseWindow((DIDLightBoxActivity$3)state[0], (JoinPoint)state[1]);
        return null;
    }
}
