/*
 * Closure that lets the invocation-counting aspect run the body of the VolleyError constructor, by
 * passing the instance and error to applyVolleyError and returning null.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerError$AjcClosure3 extends AroundClosure {
    public ImprovedGuestControllerError$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImprovedGuestControllerError.applyVolleyError((ImprovedGuestControllerError) state[0], (VolleyError) state[1], (JoinPoint) state[2]);
        return null;
    }
}
