/*
 * Lets the aspect run the toString body, returning the brace-wrapped key : value listing that
 * describeContext builds for the context in slot 0.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure33 extends AroundClosure {
	public DIDTrackerContext$AjcClosure33(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return DIDTrackerContext.describeContext((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
	}
}
