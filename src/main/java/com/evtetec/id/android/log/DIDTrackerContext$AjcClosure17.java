/*
 * Lets the aspect run the getThrottleValue body; the int is boxed with Conversions.intObject here
 * and unboxed again by the caller with Conversions.intValue.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTrackerContext$AjcClosure17 extends AroundClosure {
	public DIDTrackerContext$AjcClosure17(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return Conversions.intObject(DIDTrackerContext.readThrottleValue((DIDTrackerContext) args2[0], (JoinPoint) args2[1]));
	}
}
