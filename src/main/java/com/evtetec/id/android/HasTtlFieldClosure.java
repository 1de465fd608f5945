/*
 * Closure behind hasTTL, whose result gates setExpires: when the ttl key is missing, that setter
 * writes no expires value.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasTtlFieldClosure extends AroundClosure {
    public HasTtlFieldClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasTtlField((DIDToken) state[0], (JoinPoint) state[1])); }
}
