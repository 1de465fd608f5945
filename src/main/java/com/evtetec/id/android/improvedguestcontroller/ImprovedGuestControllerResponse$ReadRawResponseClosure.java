/*
 * Wraps getRawResponse as an AspectJ around closure. run reads the instance and join point from
 * its captured state and returns readRawResponse's JSON object.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of getRawResponse() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ReadRawResponseClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ReadRawResponseClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// When the body was missing, this is the empty JSONObject that initialize assigned, not
		// null.
		return ImprovedGuestControllerResponse.readRawResponse((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]);
	}

}
