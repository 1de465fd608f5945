/*
 * Wraps hasError as an AspectJ around closure. run reads the instance and join point from its
 * captured state and calls errorFlagged.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the body of hasError() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ErrorFlaggedClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ErrorFlaggedClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The boolean is boxed for run's Object return, and hasError unboxes it with
		// Conversions.booleanValue.
		return Conversions.booleanObject(ImprovedGuestControllerResponse.errorFlagged((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]));
		
	}
	
	
}
