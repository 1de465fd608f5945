/*
 * Backs DIDUtils.toISO8601Time: the boxed epoch milliseconds in slot 0 are unboxed and formatted
 * in UTC, with +0000 written as Z. Values of zero or less give null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDUtils$AjcClosure27 extends AroundClosure {
    public DIDUtils$AjcClosure27(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return DIDUtils.formatIso8601(Conversions.longValue(closureState[0]),
                (JoinPoint) closureState[1]);
    }
}
