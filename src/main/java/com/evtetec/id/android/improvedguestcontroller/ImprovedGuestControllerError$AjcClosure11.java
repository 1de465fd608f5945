/*
 * Closure that lets the invocation-counting aspect run the body of getKeyErrorCategory by calling
 * readKeyCategory with the saved instance.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerError$AjcClosure11 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ImprovedGuestControllerError.readKeyCategory((ImprovedGuestControllerError) state[0], (JoinPoint) state[1]);
    }
}
