/*
 * Wraps the body of the base getChangedJSON. Its run method passes the property and the join point
 * from state to buildChangedJSON and returns the result.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestProfileProperty$AjcClosure9 extends AroundClosure {
    public DIDGuestProfileProperty$AjcClosure9(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return DIDGuestProfileProperty.buildChangedJSON((DIDGuestProfileProperty) state[0], (JoinPoint) state[1]);
    }
}
