/*
 * Defers DIDWebUtils.requestCodeName for getRequestCodeStr. run unboxes the code from state[0] and
 * passes the join point from state[1], returning either the constant's name or the code's decimal
 * text.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$RequestCodeNameClosure extends AroundClosure {
    public DIDWebUtils$RequestCodeNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return DIDWebUtils.requestCodeName(Conversions.intValue(captured[0]), (JoinPoint) captured[1]);
    }
}
