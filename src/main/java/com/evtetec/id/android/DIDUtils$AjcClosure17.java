/*
 * Runs the check behind DIDUtils.hasKey: true only when the JSONObject is non-null and the key
 * maps to a non-null value. The primitive boolean is boxed because the advice returns Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure17 extends AroundClosure {
    public DIDUtils$AjcClosure17(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions
                .booleanObject(DIDUtils.hasNonNullKey((JSONObject) closureState[0], (String) closureState[1],
                        (JoinPoint) closureState[2]));
    }
}
