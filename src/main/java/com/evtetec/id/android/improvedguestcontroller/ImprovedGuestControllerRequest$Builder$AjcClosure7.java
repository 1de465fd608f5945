/*
 * Holds a Builder, a success listener and a join point and, when run, stores the listener via
 * Builder.setListener and returns that Builder to the chaining setter.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerRequest$Builder$AjcClosure7 extends AroundClosure {

	public ImprovedGuestControllerRequest$Builder$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ImprovedGuestControllerRequest.Builder builder = (ImprovedGuestControllerRequest.Builder) state[0];
		// The index order matches the array built in Builder.setListener.
		Response.Listener listener = (Response.Listener) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		builder = ImprovedGuestControllerRequest.Builder.setListener(builder, listener, joinPoint);
		return builder;
	}

}
