/*
 * Closure behind hasScope; it reports DIDUtils.hasKey for the scope key and leaves reading the
 * value to ReadScopeClosure.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasScopeFieldClosure extends AroundClosure {
    public HasScopeFieldClosure(Object[] state) { super(state); }

    @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasScopeField((DIDToken) state[0], (JoinPoint) state[1])); }
}
