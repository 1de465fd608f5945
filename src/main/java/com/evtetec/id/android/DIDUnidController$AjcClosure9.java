/*
 * Wraps DIDUnidController.readUnidReason as a closure that reads the reason value for the
 * controller in its state.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDUnidController$AjcClosure9 extends AroundClosure {
    public DIDUnidController$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the controller and state[1] its join point, as getUnidReason stores them.
        return DIDUnidController.readUnidReason((DIDUnidController) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
