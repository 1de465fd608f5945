/*
 * Closure behind getTTL; it boxes readTtl's int, the seconds value that setExpires multiplies by
 * 1000 and adds to its time.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadTtlClosure extends AroundClosure {
    public ReadTtlClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.intObject(DIDToken.readTtl((DIDToken) state[0], (JoinPoint) state[1])); }
}
