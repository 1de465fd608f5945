/*
 * Around closure for closeWindow: run ignores its args parameter, reads the owner and join point
 * from state indices 0 and 1, and calls closeWindowAdvice.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure7 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.closeWindowAdvice((DIDNullWebViewBridgeOwner) state[0], (JoinPoint) state[1]);
        return null;
    }
}
