/*
 * Closure that lets the invocation-counting aspect run the body of isCriticalError, boxing the
 * boolean from isCriticalErrorCode so it can pass through the Object-returning run.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImprovedGuestControllerError$AjcClosure15 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ImprovedGuestControllerError.isCriticalErrorCode((ImprovedGuestControllerError) state[0], (JoinPoint) state[1]));
    }
}
