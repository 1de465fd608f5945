/*
 * Closure behind getRefreshToken; it returns readRefreshToken's String directly, using the token
 * and join point kept in state.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadRefreshTokenClosure extends AroundClosure {
    public ReadRefreshTokenClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return DIDToken.readRefreshToken((DIDToken) state[0], (JoinPoint) state[1]); }
}
