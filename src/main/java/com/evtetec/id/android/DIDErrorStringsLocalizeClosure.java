/*
 * Carries an error code and its join point, built by DIDErrorStrings.getString, and on run passes
 * both to DIDErrorStrings.localize, returning the message text or the unchanged code.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDErrorStringsLocalizeClosure extends AroundClosure {
	public DIDErrorStringsLocalizeClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		String errorCode = (String)state[0];
		JoinPoint ajc$this_method_jp = (JoinPoint)state[1];
        return DIDErrorStrings.localize(errorCode, ajc$this_method_jp);
	}
}
