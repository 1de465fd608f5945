/*
 * Closure behind hasRefreshTTL, which setRefreshExpires calls to decide whether to store a default
 * refresh TTL before computing refresh_expires.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasRefreshTtlFieldClosure extends AroundClosure {
    public HasRefreshTtlFieldClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.hasRefreshTtlField((DIDToken) state[0], (JoinPoint) state[1])); }
}
