/*
 * Closure that unpacks an instance and join point from its state array and returns the developer
 * message read by readErrorMessage.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerError$AjcClosure9 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ImprovedGuestControllerError.readErrorMessage((ImprovedGuestControllerError) state[0], (JoinPoint) state[1]);
    }
}
