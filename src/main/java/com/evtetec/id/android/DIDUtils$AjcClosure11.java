/*
 * Carries DIDUtils.getLong(json, key, defaultValue) into getLongOrDefault when the counting advice
 * proceeds. The default travels boxed in slot 2 and is unboxed here, and the long result is boxed
 * again because the advice returns Object.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure11 extends AroundClosure {
    public DIDUtils$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // Slot order must match the array built in getLong; a mismatch fails with
        // ClassCastException.
        return Conversions.longObject(
                DIDUtils.getLongOrDefault((JSONObject) closureState[0], (String) closureState[1],
                        Conversions.longValue(closureState[2]),
                        (JoinPoint) closureState[3]));
    }
}
