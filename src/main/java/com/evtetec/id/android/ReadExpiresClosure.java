/*
 * Closure behind getExpires; computeSecondsUntilTokenExpiration divides the boxed long it yields
 * by 1000.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadExpiresClosure extends AroundClosure {
    public ReadExpiresClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.readExpires((DIDToken) state[0], (JoinPoint) state[1])); }
}
