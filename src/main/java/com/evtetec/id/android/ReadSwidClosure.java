/*
 * Closure behind getSWID; state[0] is the token that readSwid reads, and state[1] is the join
 * point passed along.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadSwidClosure extends AroundClosure {
    public ReadSwidClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { return DIDToken.readSwid((DIDToken) state[0], (JoinPoint) state[1]); }
}
