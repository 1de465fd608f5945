/*
 * Closure behind getSSO; it returns readSso's String with no conversion and takes both inputs from
 * state.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadSsoClosure extends AroundClosure {
    public ReadSsoClosure(Object[] state) { super(state); }

    @Override public Object run(Object[] args) { return DIDToken.readSso((DIDToken) state[0], (JoinPoint) state[1]); }
}
