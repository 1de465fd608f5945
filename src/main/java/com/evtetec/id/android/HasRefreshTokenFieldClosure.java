/*
 * Closure behind hasRefreshToken; state[0] must be the DIDToken and state[1] its JoinPoint,
 * matching the array that method builds.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasRefreshTokenFieldClosure extends AroundClosure {
    public HasRefreshTokenFieldClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasRefreshTokenField((DIDToken) state[0], (JoinPoint) state[1])); }
}
