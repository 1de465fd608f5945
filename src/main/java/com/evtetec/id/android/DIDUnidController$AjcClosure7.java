/*
 * Wraps DIDUnidController.readUnid as a closure that reads the unid for the controller held in its
 * state.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDUnidController$AjcClosure7 extends AroundClosure {
    public DIDUnidController$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the controller and state[1] its join point, as getUnid stores them.
        return DIDUnidController.readUnid((DIDUnidController) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
