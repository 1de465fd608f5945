/*
 * Carries a manager and JoinPoint to DIDInvocationCountAspect for sendSuccessfulSSOLogoutResponse;
 * run casts state[0] and state[1] and calls DIDSSOLoginManager.dispatchLogoutResponse, then
 * returns null.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOLoginManager$DispatchLogoutResponseClosure extends AroundClosure {
	public DIDSSOLoginManager$DispatchLogoutResponseClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DIDSSOLoginManager.dispatchLogoutResponse((DIDSSOLoginManager) this.state[0],
				(JoinPoint) this.state[1]);
		return null;
	}
}
