/*
 * Closure behind hasToken, the guard that setCreated, setHighTrust, setExpires and
 * setRefreshExpires check through hasTokenToUpdate; it negates DIDUtils.isNullOrEmpty on the token
 * JSON.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsTokenJsonNonEmptyClosure extends AroundClosure {
    public IsTokenJsonNonEmptyClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.booleanObject(DIDToken.isTokenJsonNonEmpty((DIDToken) state[0], (JoinPoint) state[1])); }
}
