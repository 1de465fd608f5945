/*
 * Wraps getHeaders as an AspectJ around closure. run reads the instance and join point from its
 * captured state and returns readHeaders' map.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of getHeaders() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ReadHeadersClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ReadHeadersClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The map is returned as is, and it is null when the response was built from a null
		// NetworkResponse.
		return ImprovedGuestControllerResponse.readHeaders((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]);
	}

}
