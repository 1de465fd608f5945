/*
 * Backs DIDUtils.getInt(json, key): getIntOrZero delegates to the public three-argument getInt
 * with default 0. So each call passes through the counting advice twice, the second time via
 * AjcClosure7.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure5 extends AroundClosure {
    public DIDUtils$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.intObject(DIDUtils.getIntOrZero((JSONObject) closureState[0], (String) closureState[1],
                (JoinPoint) closureState[2]));
    }
}
