/*
 * Defers DIDWebUtils.hasActiveConnection for the counting aspect. run casts by position, so state
 * must hold the ConnectivityManager at index 0 and the join point at index 1, as
 * isConnected(ConnectivityManager) packs them; the boolean is boxed.
 */
package com.evtetec.id.android;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$ConnectionManagerCheckClosure extends AroundClosure {
    public DIDWebUtils$ConnectionManagerCheckClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return Conversions.booleanObject(DIDWebUtils.hasActiveConnection((ConnectivityManager) captured[0], (JoinPoint) captured[1]));
    }
}
