/*
 * Around closure for onBackPressed: run ignores its args parameter and calls pageStartedAdvice
 * with the owner and join point held at indices 0 and 1 of state.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure1 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.pageStartedAdvice((DIDNullWebViewBridgeOwner) state[0], (JoinPoint) state[1]);
        return null;
    }
}
