/*
 * Wraps getData as an AspectJ around closure. run reads the instance and join point from its
 * captured state and returns readData's object.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of getData() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ReadDataClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ReadDataClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The result goes back as an Object, and getData casts it back to JSONObject.
		return ImprovedGuestControllerResponse.readData((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]);
	}

}
