/*
 * Runs restartTimer on the context held in state slot 0, resetting its start time to now, and
 * returns null as for a void method.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure27 extends AroundClosure {
	public DIDTrackerContext$AjcClosure27(Object[] objArr) {
		super(objArr);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.restartTimer((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
		return null;
	}
}
