/*
 * Wraps DIDUnidController.initController as a closure for countInvocation. The controller, the
 * three strings, the context and the join point are held in its state.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDUnidController$AjcClosure3 extends AroundClosure {
    public DIDUnidController$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // These indices must match the array setConfig builds, which is this, clientId, env,
        // languagePref, context and joinPoint. run returns null because initController is void.
        DIDUnidController.initController((DIDUnidController) state[0], (String) state[1], (String) state[2], (String) state[3], (Context) state[4], (org.aspectj.lang.JoinPoint) state[5]);

        return null;
    }
}
