/*
 * Wraps a DIDException and its join point so that run returns that exception's diagnostics string
 * through DIDException.getDiagnostics.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDExceptionDiagnosticsClosure extends AroundClosure {

	public DIDExceptionDiagnosticsClosure() {
		super();
	}

	/**
	 * run reads state[0] as the exception and state[1] as the join point, so this array form must
	 * be given them in that order.
	 */
	public DIDExceptionDiagnosticsClosure(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DIDException didExceptionsInstance = (DIDException)state[0];
		JoinPoint ajc$this_ctor_jp = (JoinPoint)state[1];
        return DIDException.getDiagnostics(didExceptionsInstance, ajc$this_ctor_jp);
	}
}
