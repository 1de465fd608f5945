/*
 * Holds a Builder, request method, URL and join point, and when run applies them through
 * Builder.initialize; the Builder constructor fills the state array.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerRequest$Builder$AjcClosure1 extends AroundClosure {

	public ImprovedGuestControllerRequest$Builder$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ImprovedGuestControllerRequest.Builder builder = (ImprovedGuestControllerRequest.Builder) state[0];
		ImprovedGuestControllerRequest.RequestMethod method = (ImprovedGuestControllerRequest.RequestMethod) state[1];
		String url = (String) state[2];
		JoinPoint joinPoint = (JoinPoint) state[3];
		ImprovedGuestControllerRequest.Builder.initialize(builder, method, url, joinPoint);
		// Initialization yields no value, so run returns null, and the Builder constructor ignores
		// the result.
		return null;
	}

}
