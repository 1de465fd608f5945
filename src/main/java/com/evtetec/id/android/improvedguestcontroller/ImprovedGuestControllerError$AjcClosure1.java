/*
 * Closure that lets the invocation-counting aspect run the body of the JSON constructor, by
 * passing the instance, source object and join point to setBackingJson and returning null.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.json.JSONObject;

public class ImprovedGuestControllerError$AjcClosure1 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImprovedGuestControllerError.setBackingJson((ImprovedGuestControllerError) state[0], (JSONObject) state[1], (JoinPoint) state[2]);
        return null;
    }
}
