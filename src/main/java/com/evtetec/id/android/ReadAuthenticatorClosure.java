/*
 * Closure behind getAuthenticator; it returns readAuthenticator's String unchanged, and the caller
 * casts the aspect's result back to String.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadAuthenticatorClosure extends AroundClosure {
    public ReadAuthenticatorClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return DIDToken.readAuthenticator((DIDToken) state[0], (JoinPoint) state[1]); }
}
