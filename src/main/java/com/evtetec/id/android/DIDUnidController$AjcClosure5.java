/*
 * Wraps DIDUnidController.applyGuest as a closure for countInvocation, holding the controller, the
 * guest JSON, the context and the join point.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDUnidController$AjcClosure5 extends AroundClosure {
    public DIDUnidController$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the array setGuest builds: this, guest, context, joinPoint.
        // run returns null because applyGuest is void.
        DIDUnidController.applyGuest((DIDUnidController) state[0], (JSONObject) state[1], (Context) state[2], (org.aspectj.lang.JoinPoint) state[3]);

        return null;
    }
}
