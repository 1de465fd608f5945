/*
 * Lets the aspect run the appendCodes body with the codes, category and info held in state slots 1
 * to 3, returning null for the void method.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure21 extends AroundClosure {
	public DIDTrackerContext$AjcClosure21(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext.mergeCodesInto((DIDTrackerContext) args2[0], (String) args2[1], (String) args2[2], (String) args2[3], (JoinPoint) args2[4]);
		return null;
	}
}
