/*
 * Lets AspectJ around advice proceed into aroundBody0, with state holding the session, a boxed
 * boolean and the join point, in that order.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure1 extends AroundClosure {
    public DIDSession$AjcClosure1(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        // Conversions.booleanValue unboxes state[1] to the primitive boolean that aroundBody0
        // takes.
        DIDSession.aroundBody0((DIDSession)this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
