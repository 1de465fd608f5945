/*
 * Carries a manager and JoinPoint to DIDInvocationCountAspect for sendSuccessfulSSOLoginResponse;
 * run casts state[0] and state[1] and calls DIDSSOLoginManager.dispatchLoginSuccessResponse,
 * ignoring its own args and returning null.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOLoginManager$DispatchLoginSuccessResponseClosure extends AroundClosure {
	public DIDSSOLoginManager$DispatchLoginSuccessResponseClosure(
			Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DIDSSOLoginManager
				.dispatchLoginSuccessResponse((DIDSSOLoginManager) this.state[0],
						(JoinPoint) this.state[1]);
		return null;
	}
}
