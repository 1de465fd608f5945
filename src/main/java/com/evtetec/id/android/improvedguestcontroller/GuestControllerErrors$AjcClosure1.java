/*
 * Closure that lets the invocation-counting aspect run the body of getFirstErrorMatchingCategory,
 * by unpacking the instance, category and join point from its state array.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestControllerErrors$AjcClosure1 extends AroundClosure {
    public GuestControllerErrors$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GuestControllerErrors.findErrorMatchingCategory((GuestControllerErrors) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
