/*
 * Closure behind getInitialGrantTime; unlike the time readers, readInitialGrantTime takes the
 * stored number directly instead of parsing a string.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadInitialGrantTimeClosure extends AroundClosure {
    public ReadInitialGrantTimeClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.readInitialGrantTime((DIDToken) state[0], (JoinPoint) state[1])); }
}
