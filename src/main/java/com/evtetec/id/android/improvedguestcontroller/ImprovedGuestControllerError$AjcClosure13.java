/*
 * Closure that lets the invocation-counting aspect run the body of isSuccess, boxing the boolean
 * from isNotNonFatalCategory so it can pass through the Object-returning run.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImprovedGuestControllerError$AjcClosure13 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ImprovedGuestControllerError.isNotNonFatalCategory((ImprovedGuestControllerError) state[0], (JoinPoint) state[1]));
    }
}
