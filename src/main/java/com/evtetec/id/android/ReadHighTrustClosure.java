/*
 * Closure behind getHighTrust, which computeSecondsUntilHighTrust also reaches; it boxes the
 * parsed high_trust time for the aspect.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadHighTrustClosure extends AroundClosure {
    public ReadHighTrustClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.readHighTrust((DIDToken) state[0], (JoinPoint) state[1])); }
}
