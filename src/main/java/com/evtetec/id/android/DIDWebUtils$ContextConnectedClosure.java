/*
 * Defers DIDWebUtils.isContextConnected for the counting aspect. run casts state[0] to Context and
 * state[1] to JoinPoint, in the order isConnected(Context) packs them, and boxes the boolean
 * result.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$ContextConnectedClosure extends AroundClosure {
    public DIDWebUtils$ContextConnectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return Conversions.booleanObject(DIDWebUtils.isContextConnected((Context) captured[0], (JoinPoint) captured[1]));
    }
}
