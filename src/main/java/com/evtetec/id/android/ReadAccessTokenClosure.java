/*
 * Closure behind getAccessToken; the String needs no boxing, so readAccessToken's result is
 * returned unchanged.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadAccessTokenClosure extends AroundClosure {
    public ReadAccessTokenClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return DIDToken.readAccessToken((DIDToken) state[0], (JoinPoint) state[1]); }
}
