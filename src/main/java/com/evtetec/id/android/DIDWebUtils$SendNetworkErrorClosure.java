/*
 * Defers DIDWebUtils.sendNetworkError for reportNetworkError. run passes the Context, the
 * DIDRequest and the join point from state in that order, and returns null because the wrapped
 * method is void.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebUtils$SendNetworkErrorClosure extends AroundClosure {
    public DIDWebUtils$SendNetworkErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        DIDWebUtils.sendNetworkError((Context) captured[0], (DIDRequest) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
