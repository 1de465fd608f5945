/*
 * Closure behind getSecondsUntilAccessTokenExpiration; it calls the public
 * secondsUntilTokenExpiration, so the request enters the aspect again, nested, through
 * ComputeSecondsUntilTokenExpirationClosure.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadSecondsUntilTokenExpirationClosure extends AroundClosure {
    public ReadSecondsUntilTokenExpirationClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.readSecondsUntilTokenExpiration((DIDToken) state[0], (JoinPoint) state[1])); }
}
