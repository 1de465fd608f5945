/*
 * Lets the aspect run the closeContextWithSuccess body; the success flag arrives boxed in state
 * slot 1 and is unboxed with Conversions.booleanValue before the call.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTrackerContext$AjcClosure23 extends AroundClosure {
	public DIDTrackerContext$AjcClosure23(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.finishWithSuccess((DIDTrackerContext) args2[0], Conversions.booleanValue(args2[1]), (JoinPoint) args2[2]);
		return null;
	}
}
