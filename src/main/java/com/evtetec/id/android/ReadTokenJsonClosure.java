/*
 * Closure behind getTokenJSON; it returns the token's own JSONObject reference, so changes made by
 * callers alter the token.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadTokenJsonClosure extends AroundClosure {
    public ReadTokenJsonClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return DIDToken.readTokenJson((DIDToken) state[0], (JoinPoint) state[1]); }
}
