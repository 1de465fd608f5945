/*
 * Around closure used by onFailure: run reads the bridge owner, response and join point from state
 * and calls handleResponse; it returns null because that handler is void.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.DIDResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$AjcClosure11 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleResponse((DIDLightBoxActivity$3)state[0], (DIDResponse)state[1], (JoinPoint)state[2]);
        return null;
    }
}
