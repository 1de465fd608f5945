/*
 * Lets the aspect run the mergeContextWithWebData body on the context in state slot 0 and returns
 * that same context, which the caller casts back.
 */
package com.evtetec.id.android.log;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure19 extends AroundClosure {
	public DIDTrackerContext$AjcClosure19(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		DIDTrackerContext ajc$this = (DIDTrackerContext) args2[0];
		DIDTrackerContext.applyWebData(ajc$this, (Map) args2[1], (JoinPoint) args2[2]);
		return ajc$this;
	}
}
