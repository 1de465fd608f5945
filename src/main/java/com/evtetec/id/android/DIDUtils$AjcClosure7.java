/*
 * Carries DIDUtils.getInt(json, key, defaultValue) into getIntOrDefault. The default sits boxed in
 * slot 2 and is unboxed here, and it is returned for a null object, a null value or a logged
 * JSONException.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure7 extends AroundClosure {
    public DIDUtils$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // The int result is boxed again because countInvocation returns Object.
        return Conversions.intObject(
                DIDUtils.getIntOrDefault((JSONObject) closureState[0], (String) closureState[1],
                        Conversions.intValue(closureState[2]),
                        (JoinPoint) closureState[3]));
    }
}
