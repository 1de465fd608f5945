/*
 * Runs the string lookup behind DIDUtils.getString when the counting advice proceeds. It unpacks
 * the JSONObject, key and join point in the order getString packed them.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDUtils$AjcClosure1 extends AroundClosure {
    public DIDUtils$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return DIDUtils.getStringOrNull((JSONObject) closureState[0], (String) closureState[1], (JoinPoint) closureState[2]);
    }
}
