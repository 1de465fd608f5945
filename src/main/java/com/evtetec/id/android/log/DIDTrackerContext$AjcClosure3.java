/*
 * Packages the empty execution body of the (actionName, info, throttle) constructor for the
 * aspect; state holds the context, both strings, the boxed flag and the join point.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTrackerContext$AjcClosure3 extends AroundClosure {
	public DIDTrackerContext$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.noopWithInfoFlag((DIDTrackerContext) args2[0], (String) args2[1], (String) args2[2], Conversions.booleanValue(args2[3]), (JoinPoint) args2[4]);
		return null;
	}
}
