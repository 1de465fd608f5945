/*
 * Holds a Builder, a header map and a join point and, when run, stores the map via
 * Builder.setHeaders, returning the same Builder so setHeaders can chain.
 */
package com.evtetec.id.android.improvedguestcontroller;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImprovedGuestControllerRequest$Builder$AjcClosure5 extends AroundClosure {

	public ImprovedGuestControllerRequest$Builder$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ImprovedGuestControllerRequest.Builder builder = (ImprovedGuestControllerRequest.Builder) state[0];
		// Raw Map, so this cast is unchecked.
		Map headers = (Map) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		builder = ImprovedGuestControllerRequest.Builder.setHeaders(builder, headers, joinPoint);
		return builder;
	}

}
