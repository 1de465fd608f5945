/*
 * Backs DIDUtils.isNullOrEmpty(JSONArray): once the counting advice proceeds, it calls
 * isEmptyJSONArray with the stored array. The result is true for null or zero elements, boxed for
 * the Object-typed advice.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONArray;

public class DIDUtils$AjcClosure23 extends AroundClosure {
    public DIDUtils$AjcClosure23(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.booleanObject(DIDUtils.isEmptyJSONArray((JSONArray) closureState[0], (JoinPoint) closureState[1]));
    }
}
