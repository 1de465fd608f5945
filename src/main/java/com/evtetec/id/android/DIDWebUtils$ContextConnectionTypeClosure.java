/*
 * run calls DIDWebUtils.determineConnectionTypeFromContext with the Context in state[0] and the
 * join point in state[1]. It returns the connection description string unchanged.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebUtils$ContextConnectionTypeClosure extends AroundClosure {
    public DIDWebUtils$ContextConnectionTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return DIDWebUtils.determineConnectionTypeFromContext((Context) captured[0], (JoinPoint) captured[1]);
    }
}
