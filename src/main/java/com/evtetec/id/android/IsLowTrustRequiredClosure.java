/*
 * Closure behind getLowTrust; isLowTrustRequired returns true unless an access token and a
 * high-trust value both exist with more than zero seconds left.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsLowTrustRequiredClosure extends AroundClosure {
    public IsLowTrustRequiredClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.isLowTrustRequired((DIDToken) state[0], (JoinPoint) state[1])); }
}
