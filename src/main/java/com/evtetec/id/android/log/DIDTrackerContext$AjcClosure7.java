/*
 * Carries the four-argument constructor's body for the aspect: run unboxes the throttle flag and
 * calls initIds, which creates the ids, picks the throttle and records the swid.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTrackerContext$AjcClosure7 extends AroundClosure {
	public DIDTrackerContext$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.initIds((DIDTrackerContext) args2[0], (String) args2[1], (String) args2[2], (String) args2[3], Conversions.booleanValue(args2[4]), (JoinPoint) args2[5]);
		return null;
	}
}
