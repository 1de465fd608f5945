/*
 * Around closure for onPostResult: run casts state indices 1 and 2 to String as data and options
 * and passes them, with the owner and join point, to externalLoginAdvice.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNullWebViewBridgeOwner$AjcClosure19 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDNullWebViewBridgeOwner.externalLoginAdvice((DIDNullWebViewBridgeOwner) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
