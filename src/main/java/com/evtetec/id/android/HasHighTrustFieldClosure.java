/*
 * Closure behind hasHighTrust; it boxes hasHighTrustField, which isLowTrustRequired also reaches
 * through that public method before it checks the seconds.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasHighTrustFieldClosure extends AroundClosure {
    public HasHighTrustFieldClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasHighTrustField((DIDToken) state[0], (JoinPoint) state[1])); }
}
