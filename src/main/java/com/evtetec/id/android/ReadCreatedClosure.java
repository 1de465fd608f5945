/*
 * Closure behind getCreated; readCreated parses the stored created string with
 * DIDUtils.toUnixTime, and the long is boxed here.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadCreatedClosure extends AroundClosure {
    public ReadCreatedClosure(Object[] state) { super(state); }

    @Override public Object run(Object[] args) { return Conversions.longObject(DIDToken.readCreated((DIDToken) state[0], (JoinPoint) state[1])); }
}
