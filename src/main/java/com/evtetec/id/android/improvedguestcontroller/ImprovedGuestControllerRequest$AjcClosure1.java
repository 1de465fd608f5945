/*
 * Holds a request and its join point and, when run, hands them to buildHeaders, returning the
 * merged header map.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerRequest$AjcClosure1 extends AroundClosure {

	public ImprovedGuestControllerRequest$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// The order must match the array built in getHeaders, or these casts fail.
		ImprovedGuestControllerRequest request = (ImprovedGuestControllerRequest) state[0];
		JoinPoint joinPoint = (JoinPoint) state[1];
		return ImprovedGuestControllerRequest.buildHeaders(request, joinPoint);
	}

}
