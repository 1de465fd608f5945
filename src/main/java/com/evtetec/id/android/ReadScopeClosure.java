/*
 * Closure behind getScope; it returns the String from readScope, using the token and join point
 * held in state.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadScopeClosure extends AroundClosure {
    public ReadScopeClosure(Object[] state) { super(state); }

    @Override public Object run(Object[] args) { return DIDToken.readScope((DIDToken) state[0], (JoinPoint) state[1]); }
}
