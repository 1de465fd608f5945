/*
 * Holds a manager and JoinPoint in its state array so DIDInvocationCountAspect can receive the
 * failure-path work; run calls DIDSSOLoginManager.clearLoginFlag with state[0] and state[1], and
 * returns null.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOLoginManager$ClearLoginFlagClosure extends AroundClosure {
	public DIDSSOLoginManager$ClearLoginFlagClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DIDSSOLoginManager.clearLoginFlag((DIDSSOLoginManager) this.state[0],
				(JoinPoint) this.state[1]);
		return null;
	}
}
