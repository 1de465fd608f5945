/*
 * Lets the aspect run the getInitialTimeInMillis body; the long start time is boxed with
 * Conversions.longObject because a closure can only return an Object.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTrackerContext$AjcClosure11 extends AroundClosure {
	public DIDTrackerContext$AjcClosure11(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return Conversions.longObject(DIDTrackerContext.readInitialTime((DIDTrackerContext) args2[0], (JoinPoint) args2[1]));
	}
}
