/*
 * Carries the session, a JSONObject, a RequestSuccess, a RequestFailure and the join point in five
 * state slots; run forwards them in order to aroundBody152.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDSession$AjcClosure153 extends AroundClosure {
    public DIDSession$AjcClosure153(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        // Any slot holding the wrong type makes its cast throw ClassCastException before the body
        // runs.
        DIDSession.aroundBody152((DIDSession)this.state[0], (JSONObject)this.state[1], (DIDSession.RequestSuccess)this.state[2], (DIDSession.RequestFailure)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
