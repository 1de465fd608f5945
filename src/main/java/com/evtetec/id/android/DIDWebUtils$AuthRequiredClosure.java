/*
 * Lets DIDWebUtils.isAuthRequired hand its body to the counting aspect. run unboxes the request
 * code from state[0], passes the join point from state[1], and boxes the boolean answer.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$AuthRequiredClosure extends AroundClosure {
    public DIDWebUtils$AuthRequiredClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return Conversions.booleanObject(DIDWebUtils.isAuthRequiredCode(Conversions.intValue(captured[0]), (JoinPoint) captured[1]));
    }
}
