/*
 * Wraps isConnectivityError as an AspectJ around closure. run reads the instance and join point
 * from its captured state and calls connectivityFlag.
 */
package com.evtetec.id.android.improvedguestcontroller;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the body of isConnectivityError() for the invocation count aspect. */
public class ImprovedGuestControllerResponse$ConnectivityFlagClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$ConnectivityFlagClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The boolean is boxed because run must return an Object; isConnectivityError unboxes it
		// again.
		return Conversions.booleanObject(ImprovedGuestControllerResponse.connectivityFlag((ImprovedGuestControllerResponse)state[0], (JoinPoint)state[1]));
	}

}
