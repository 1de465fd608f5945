/*
 * Holds the exception, its boxed error code and a join point from DIDException's int constructor,
 * and on run forwards them to runCodeCtor.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDExceptionCodeCtorClosure extends AroundClosure {
	public DIDExceptionCodeCtorClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DIDException DIDExceptionsInstance = (DIDException)state[0];
		// The code was boxed with Conversions.intObject when stored, so intValue turns it back
		// into an int.
		int errorCode = Conversions.intValue(state[1]);
		JoinPoint ajc$this_ctor_jp = (JoinPoint)state[2];
        
		DIDException.runCodeCtor(DIDExceptionsInstance, errorCode,ajc$this_ctor_jp);
		
        // A constructor body yields no value, so null is returned.
        return null;
	}
}
