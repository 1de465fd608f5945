/*
 * Replays aroundBody154 with the session, a JSONObject and the success and failure callbacks taken
 * from state, plus the join point from state[4].
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDSession$AjcClosure155 extends AroundClosure {
    public DIDSession$AjcClosure155(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody154((DIDSession)this.state[0], (JSONObject)this.state[1], (DIDSession.RequestSuccess)this.state[2], (DIDSession.RequestFailure)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
