/*
 * Around closure for updateProgress: run unboxes the Integer at state index 1 with
 * Conversions.intValue and passes it as newProgress to progressChangedAdvice, with the owner from
 * index 0 and the join point from index 2.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDNullWebViewBridgeOwner$AjcClosure3 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.progressChangedAdvice((DIDNullWebViewBridgeOwner) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
