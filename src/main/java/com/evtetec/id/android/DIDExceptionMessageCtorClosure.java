/*
 * Carries the exception, its message and a join point from DIDException's String constructor, and
 * on run forwards them to runMessageCtor before returning null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDExceptionMessageCtorClosure extends AroundClosure {
	public DIDExceptionMessageCtorClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DIDException exceptionInstance = (DIDException)state[0];
		// Slots are read by position, so the array must be instance, message, join point.
		String message = (String)state[1];
		JoinPoint ajc$this_ctor_jp = (JoinPoint)state[2];
        DIDException.runMessageCtor(exceptionInstance, message, ajc$this_ctor_jp);
        return null;
	}
}
