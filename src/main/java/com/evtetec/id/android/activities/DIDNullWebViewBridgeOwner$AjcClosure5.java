/*
 * Around closure for onDone: run calls readyAdvice with the owner at state index 0 and the join
 * point at index 1, ignoring its args parameter and returning null.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure5 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.readyAdvice((DIDNullWebViewBridgeOwner) state[0], (JoinPoint) state[1]);
        return null;
    }
}
