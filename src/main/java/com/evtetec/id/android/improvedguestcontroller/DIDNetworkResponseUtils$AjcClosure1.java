/*
 * Closure that lets the invocation-counting aspect run the body of
 * getJSONObjectFromResponseSilently, by unpacking the response and join point from its saved state
 * array and calling parseOrEmpty.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.NetworkResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDNetworkResponseUtils$AjcClosure1 extends AroundClosure {
    public DIDNetworkResponseUtils$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DIDNetworkResponseUtils.parseOrEmpty((NetworkResponse) state[0], (JoinPoint) state[1]);
    }
}
