/*
 * Lets the aspect run the getConversationId body, taking the context and join point from the saved
 * state array and returning the id unchanged.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTrackerContext$AjcClosure13 extends AroundClosure {
	public DIDTrackerContext$AjcClosure13(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] args2 = this.state;
		return DIDTrackerContext.readConversationId((DIDTrackerContext) args2[0], (JoinPoint) args2[1]);
	}
}
