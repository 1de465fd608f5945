/*
 * Closure that lets the invocation-counting aspect run the body of getErrors by calling errorsOf
 * with the saved instance.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerError$AjcClosure5 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ImprovedGuestControllerError.errorsOf((ImprovedGuestControllerError) state[0], (JoinPoint) state[1]);
    }
}
