/*
 * Holds a Builder and its join point and, when run, passes them to Builder.create, which returns a
 * new request built from that Builder's current fields.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerRequest$Builder$AjcClosure11 extends AroundClosure {

	public ImprovedGuestControllerRequest$Builder$AjcClosure11(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ImprovedGuestControllerRequest.Builder builder = (ImprovedGuestControllerRequest.Builder) state[0];
		JoinPoint joinPoint = (JoinPoint) state[1];
		return ImprovedGuestControllerRequest.Builder.create(builder, joinPoint);
	}

}
