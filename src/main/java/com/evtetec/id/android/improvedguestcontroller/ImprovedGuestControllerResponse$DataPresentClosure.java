/*
 * Wraps hasData as an AspectJ around closure. run reads the instance and join point from its
 * captured state and calls dataPresent.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the body of hasData() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$DataPresentClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$DataPresentClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// Slot 0 must hold the response and slot 1 the join point, in the order hasData packs
		// them.
		return Conversions.booleanObject(ImprovedGuestControllerResponse.dataPresent((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]));
	}

}
