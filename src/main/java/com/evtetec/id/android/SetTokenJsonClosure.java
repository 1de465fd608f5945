/*
 * Closure behind the DIDToken constructor; state holds the token, the data and the join point, and
 * run stores the data as the token JSON and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class SetTokenJsonClosure extends AroundClosure {
    public SetTokenJsonClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { DIDToken.setTokenJson((DIDToken) state[0], (JSONObject) state[1], (JoinPoint) state[2]); return null; }
}
