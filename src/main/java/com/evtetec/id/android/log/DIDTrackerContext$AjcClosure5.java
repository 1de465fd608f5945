/*
 * Lets the aspect run the getCurrentStateParam body, returning the context data map that
 * readContextData reads from the context in slot 0.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure5 extends AroundClosure {
	public DIDTrackerContext$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return DIDTrackerContext.readContextData((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
	}
}
