/*
 * Holds the instance and join point from DIDException's no-argument constructor and, on run, calls
 * runNoArgCtor with them, returning null as a constructor yields no value.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDExceptionNoArgCtorClosure extends AroundClosure {
	public DIDExceptionNoArgCtorClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DIDException exceptionInstance = (DIDException)state[0];
		JoinPoint ajc$this_method_jp = (JoinPoint)state[1];
        DIDException.runNoArgCtor(exceptionInstance, ajc$this_method_jp);
        return null;
	}
}
