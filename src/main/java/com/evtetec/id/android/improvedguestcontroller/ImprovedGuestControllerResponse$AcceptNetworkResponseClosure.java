/*
 * Wraps the body of the NetworkResponse constructor as an AspectJ around closure. run takes the
 * response, the network response and the join point out of its captured state and calls
 * acceptNetworkResponse.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.NetworkResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the network response constructor body for the invocation count aspect. */
public class ImprovedGuestControllerResponse$AcceptNetworkResponseClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$AcceptNetworkResponseClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		// The target body is empty, so running this closure only lets the aspect count the call.
		// It returns null because a constructor yields no value.
		ImprovedGuestControllerResponse.acceptNetworkResponse((ImprovedGuestControllerResponse)state[0], (NetworkResponse)state[1], (JoinPoint)state[2]);
		return null;
		
	}
	
	
}
