/*
 * Closure behind DIDToken.secondsUntilLowTrust: it runs computeSecondsUntilHighTrust on the token
 * and join point held in state, then boxes the long for the aspect.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ComputeSecondsUntilHighTrustClosure extends AroundClosure {
    public ComputeSecondsUntilHighTrustClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.computeSecondsUntilHighTrust((DIDToken) state[0], (JoinPoint) state[1])); }
}
