/*
 * Packs an exception, its Throwable cause and a join point for runThrowableCtor, which run calls
 * before returning null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDExceptionThrowableCtorClosure extends AroundClosure {

	public DIDExceptionThrowableCtorClosure() {
		super();
	}

	public DIDExceptionThrowableCtorClosure(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DIDException didExceptionsInstance = (DIDException)state[0];
		Throwable throwable = (Throwable)state[1];
		// Each slot is cast by position, so state must be instance, throwable, join point, or the
		// casts throw ClassCastException.
		JoinPoint ajc$this_ctor_jp = (JoinPoint)state[2];
        DIDException.runThrowableCtor(didExceptionsInstance, throwable, ajc$this_ctor_jp);
        return null;
	}
}
