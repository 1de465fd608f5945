/*
 * Backs DIDUtils.getLong(json, key): getLongOrZero delegates to the public three-argument getLong
 * with default 0L. So each call is counted twice, the second time through AjcClosure11.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.json.JSONObject;

public class DIDUtils$AjcClosure9 extends AroundClosure {
    public DIDUtils$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return Conversions.longObject(DIDUtils.getLongOrZero((JSONObject) closureState[0], (String) closureState[1], (JoinPoint) closureState[2]));
    }
}
