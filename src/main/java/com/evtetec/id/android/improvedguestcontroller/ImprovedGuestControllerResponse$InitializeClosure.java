/*
 * Wraps the body of the three-argument response constructor as an AspectJ around closure. run
 * passes the unpacked arguments to initialize, which fills in the response fields.
 */
package com.evtetec.id.android.improvedguestcontroller;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.json.JSONObject;

/** Runs the constructor body of the response for the invocation count aspect. */
public class ImprovedGuestControllerResponse$InitializeClosure extends AroundClosure {

	public ImprovedGuestControllerResponse$InitializeClosure(Object[] args) {
		super(args);
	}
	    
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
			
		// Slots follow the array built in the constructor: response, boxed status code, JSON body,
		// headers, join point. The status code is unboxed back to int here.
		ImprovedGuestControllerResponse.initialize((ImprovedGuestControllerResponse)state[0], Conversions.intValue(state[1]), (JSONObject)state[2], (Map<String,String>)state[3], (JoinPoint)state[4]);
		
		return null;
	}
}
