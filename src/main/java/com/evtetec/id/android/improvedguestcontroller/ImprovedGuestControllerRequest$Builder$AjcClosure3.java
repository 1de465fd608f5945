/*
 * Holds a Builder, a JSON body and a join point and, when run, stores the body through
 * Builder.setRequestBody and returns the same Builder for chaining.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class ImprovedGuestControllerRequest$Builder$AjcClosure3 extends AroundClosure {

	public ImprovedGuestControllerRequest$Builder$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ImprovedGuestControllerRequest.Builder builder = (ImprovedGuestControllerRequest.Builder) state[0];
		// A null body is passed through unchanged.
		JSONObject requestBody = (JSONObject) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		builder = ImprovedGuestControllerRequest.Builder.setRequestBody(builder, requestBody, joinPoint);
		return builder;
	}

}
