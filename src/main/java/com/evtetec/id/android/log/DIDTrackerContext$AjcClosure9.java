/*
 * Carries the map constructor's body for the aspect: run calls replaceWithWebData, which swaps the
 * context data for a copy of the web map.
 */
package com.evtetec.id.android.log;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure9 extends AroundClosure {
	public DIDTrackerContext$AjcClosure9(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.replaceWithWebData((DIDTrackerContext) args2[0], (Map) args2[1], (JoinPoint) args2[2]);
		return null;
	}
}
