/*
 * Closure behind hasRefreshExpires; the calling DIDToken method turns the Boolean it returns back
 * into a boolean with Conversions.booleanValue.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasRefreshExpiresFieldClosure extends AroundClosure {
    public HasRefreshExpiresFieldClosure(Object[] state) { super(state); }

    @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasRefreshExpiresField((DIDToken) state[0], (JoinPoint) state[1])); }
}
