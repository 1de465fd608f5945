/*
 * Closure behind getRefreshTTL; it boxes the int with Conversions.intObject, which the caller
 * undoes with Conversions.intValue before setRefreshExpires multiplies it by 1000.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadRefreshTtlClosure extends AroundClosure {
    public ReadRefreshTtlClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.intObject(DIDToken.readRefreshTtl((DIDToken) state[0], (JoinPoint) state[1])); }
}
