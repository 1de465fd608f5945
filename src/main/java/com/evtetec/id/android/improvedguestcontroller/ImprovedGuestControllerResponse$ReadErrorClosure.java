/*
 * Wraps getError as an AspectJ around closure. run reads the instance and join point from its
 * captured state and returns readError's value.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of getError() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ReadErrorClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ReadErrorClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The result may be null when the response had no body, since no error object is built
		// then.
		return ImprovedGuestControllerResponse.readError((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]);
	}

}
