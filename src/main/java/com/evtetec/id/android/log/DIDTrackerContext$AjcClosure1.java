/*
 * Packages the empty execution body of the (actionName, throttle) constructor so the
 * invocation-counting aspect can run it; run returns null because constructors yield no value.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTrackerContext$AjcClosure1 extends AroundClosure {
	public DIDTrackerContext$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.noopWithFlag((DIDTrackerContext) args2[0], (String) args2[1], Conversions.booleanValue(args2[2]), (JoinPoint) args2[3]);
		return null;
	}
}
