/*
 * Around closure for onFailure: the constructor keeps the array built there, and run casts index 0
 * to the owner, 1 to DIDResponse and 2 to the JoinPoint before calling responseAdvice.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.DIDResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure11 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.responseAdvice((DIDNullWebViewBridgeOwner) state[0], (DIDResponse) state[1], (JoinPoint) state[2]);
        return null;
    }
}
