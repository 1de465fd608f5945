/*
 * Closure that lets the invocation-counting aspect run the body of toString, by unpacking the
 * instance and join point and calling toPrettyString.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestControllerErrors$AjcClosure3 extends AroundClosure {
    public GuestControllerErrors$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GuestControllerErrors.toPrettyString((GuestControllerErrors) state[0], (JoinPoint) state[1]);
    }
}
