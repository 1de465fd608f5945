/*
 * Around closure for onSuccess: run reads the owner, DIDResponse and JoinPoint from state
 * positions 0 to 2 and calls finishAdvice, returning null because that advice is void.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.DIDResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure13 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.finishAdvice((DIDNullWebViewBridgeOwner) state[0], (DIDResponse) state[1], (JoinPoint) state[2]);
        return null;
    }
}
