/*
 * Closure behind secondsUntilTokenExpiration; it boxes computeSecondsUntilTokenExpiration, which
 * truncates both the expiry and the clock to whole seconds before subtracting them.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ComputeSecondsUntilTokenExpirationClosure extends AroundClosure {
    public ComputeSecondsUntilTokenExpirationClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.computeSecondsUntilTokenExpiration((DIDToken) state[0], (JoinPoint) state[1])); }
}
