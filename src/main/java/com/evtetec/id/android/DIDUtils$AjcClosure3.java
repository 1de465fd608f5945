/*
 * Backs DIDUtils.getBoolean: getBooleanOrFalse reads the key from the stored JSONObject. It
 * returns false for a null object, a null value or a JSONException, which is logged, and the
 * result is boxed.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure3 extends AroundClosure {
    public DIDUtils$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.booleanObject(DIDUtils.getBooleanOrFalse((JSONObject) closureState[0], (String) closureState[1],
                (JoinPoint) closureState[2]));
    }
}
