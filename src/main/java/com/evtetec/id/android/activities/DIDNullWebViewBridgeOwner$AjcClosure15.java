/*
 * Around closure for setLoading: run unboxes the Boolean at state index 1 with
 * Conversions.booleanValue and calls showLoaderAdvice with the owner first and the join point
 * last, then returns null.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDNullWebViewBridgeOwner$AjcClosure15 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.showLoaderAdvice((DIDNullWebViewBridgeOwner) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
