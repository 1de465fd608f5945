/*
 * Defers DIDWebUtils.isSilentRequestCode for isSilentRequest. run unboxes the request code at
 * state[0], passes the join point at state[1], and boxes the boolean to fit run's Object return.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$SilentRequestClosure extends AroundClosure {
    public DIDWebUtils$SilentRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return Conversions.booleanObject(DIDWebUtils.isSilentRequestCode(Conversions.intValue(captured[0]), (JoinPoint) captured[1]));
    }
}
