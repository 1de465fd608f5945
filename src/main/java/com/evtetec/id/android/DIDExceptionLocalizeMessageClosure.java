/*
 * Stores the DIDException and join point built in getLocalizedMessage, and on run returns
 * localizeMessage's result: the exception's message mapped through DIDErrorStrings.getString.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDExceptionLocalizeMessageClosure extends AroundClosure {
	public DIDExceptionLocalizeMessageClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DIDException exceptionInstance = (DIDException)state[0];
		JoinPoint ajc$this_ctor_jp = (JoinPoint)state[1];
        return DIDException.localizeMessage(exceptionInstance, ajc$this_ctor_jp);
	}
}
