/*
 * Closure behind hasCreated; it wraps the created-key check in an object so the aspect's
 * countInvocation can return it as a result.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasCreatedFieldClosure extends AroundClosure {
    public HasCreatedFieldClosure(Object[] state) { super(state); }

    @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasCreatedField((DIDToken) state[0], (JoinPoint) state[1])); }
}
