/*
 * Lets the aspect run the pauseTimedEvent body, which folds elapsed seconds into process_time;
 * null is returned as for a void method.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure25 extends AroundClosure {
	public DIDTrackerContext$AjcClosure25(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.updateProcessTime((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
		return null;
	}
}
