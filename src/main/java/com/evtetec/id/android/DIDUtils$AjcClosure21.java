/*
 * Backs DIDUtils.isNullOrEmpty(JSONObject): once the counting advice proceeds, it calls
 * isEmptyJSONObject with the stored object. The result is true for null or zero keys, boxed for
 * the Object-typed advice.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure21 extends AroundClosure {
    public DIDUtils$AjcClosure21(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.booleanObject(DIDUtils.isEmptyJSONObject((JSONObject) closureState[0], (JoinPoint) closureState[1]));
    }
}
