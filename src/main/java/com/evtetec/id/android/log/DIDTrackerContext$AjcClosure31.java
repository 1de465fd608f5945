/*
 * Lets the aspect run the getCurrentSessionIdsAndReporting body, returning the new map built by
 * readIds, which the caller casts to a string map.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure31 extends AroundClosure {
	public DIDTrackerContext$AjcClosure31(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return DIDTrackerContext.readIds((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
	}
}
