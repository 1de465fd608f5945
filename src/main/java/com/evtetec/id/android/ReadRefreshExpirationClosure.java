/*
 * Closure behind getRefreshTokenExpiration; it returns the raw refresh_expires string, without the
 * parsing that computeSecondsUntilRefreshExpiration applies.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadRefreshExpirationClosure extends AroundClosure {
    public ReadRefreshExpirationClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return DIDToken.readRefreshExpiration((DIDToken) state[0], (JoinPoint) state[1]); }
}
