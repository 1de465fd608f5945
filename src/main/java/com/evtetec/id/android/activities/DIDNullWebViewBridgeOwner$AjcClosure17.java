/*
 * Around closure for setNavigationState: run unboxes indices 1 and 2 as showCloseButton and
 * stopCloseEvent, in that order, and calls showCloseAdvice; swapping the two in the state array
 * would pass every cast unnoticed.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDNullWebViewBridgeOwner$AjcClosure17 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.showCloseAdvice((DIDNullWebViewBridgeOwner) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
