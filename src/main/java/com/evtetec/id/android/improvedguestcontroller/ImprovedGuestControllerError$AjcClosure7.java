/*
 * Closure that lets the invocation-counting aspect run the body of getKeyErrorCode by calling
 * readErrorCode with the saved instance.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerError$AjcClosure7 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ImprovedGuestControllerError.readErrorCode((ImprovedGuestControllerError) state[0], (JoinPoint) state[1]);
    }
}
