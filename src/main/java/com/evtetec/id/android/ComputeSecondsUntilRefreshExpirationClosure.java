/*
 * Closure behind getSecondsUntilRefreshTokenExpiration; it boxes
 * computeSecondsUntilRefreshExpiration, which subtracts in milliseconds before dividing, so 1500
 * ms left yields 1 second.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ComputeSecondsUntilRefreshExpirationClosure extends AroundClosure {
    public ComputeSecondsUntilRefreshExpirationClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.computeSecondsUntilRefreshExpiration((DIDToken) state[0], (JoinPoint) state[1])); }
}
