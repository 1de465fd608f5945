/*
 * Calls DIDUtils.getJSONObjectOrNull with the JSONObject, key and join point held in its state. It
 * yields null for a null object, a null value or a logged JSONException.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDUtils$AjcClosure13 extends AroundClosure {
    public DIDUtils$AjcClosure13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return DIDUtils
                .getJSONObjectOrNull((JSONObject) closureState[0], (String) closureState[1], (JoinPoint) closureState[2]);
    }
}
