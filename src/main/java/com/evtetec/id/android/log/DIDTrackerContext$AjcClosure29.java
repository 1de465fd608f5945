/*
 * Runs buildCorrelationQuery on the context in state slot 0 and returns its query string, which is
 * empty unless both ids are set.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure29 extends AroundClosure {
	public DIDTrackerContext$AjcClosure29(Object[] objArr) {
		super(objArr);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return DIDTrackerContext.buildCorrelationQuery((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
	}
}
