/*
 * Wraps getStatusCode as an AspectJ around closure. run reads the instance and join point from its
 * captured state and returns readStatusCode's value, boxed.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the body of getStatusCode() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ReadStatusCodeClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ReadStatusCodeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The status code is boxed with Conversions.intObject because run returns Object, and
		// getStatusCode unboxes it again.
		return Conversions.intObject(ImprovedGuestControllerResponse.readStatusCode((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]));
	}

}
