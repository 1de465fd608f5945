/*
 * Holds a Builder, an error listener and a join point and, when run, stores the listener via
 * Builder.setErrorListener and returns that Builder to the chaining setter.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerRequest$Builder$AjcClosure9 extends AroundClosure {

	public ImprovedGuestControllerRequest$Builder$AjcClosure9(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ImprovedGuestControllerRequest.Builder builder = (ImprovedGuestControllerRequest.Builder) state[0];
		// The index order matches the array built in Builder.setErrorListener; a mismatch fails at
		// these casts.
		Response.ErrorListener errorListener = (Response.ErrorListener) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		builder = ImprovedGuestControllerRequest.Builder.setErrorListener(builder, errorListener, joinPoint);
		return builder;
	}

}
