/*
 * Backs DIDUtils.isNullOrEmpty(String) by calling isEmptyOrNullString. That is true for null, for
 * "" or for "null" in any case, e.g. "NULL", and the boolean is boxed for the advice.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDUtils$AjcClosure19 extends AroundClosure {
    public DIDUtils$AjcClosure19(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.booleanObject(DIDUtils.isEmptyOrNullString((String) closureState[0], (JoinPoint) closureState[1]));
    }
}
