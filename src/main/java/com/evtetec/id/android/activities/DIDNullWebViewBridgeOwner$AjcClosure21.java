/*
 * Around closure for onPageData: run takes url from index 1 and options from index 2 of state,
 * then calls openUrlAdvice with the owner from index 0 and the join point from index 3.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure21 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.openUrlAdvice((DIDNullWebViewBridgeOwner) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
