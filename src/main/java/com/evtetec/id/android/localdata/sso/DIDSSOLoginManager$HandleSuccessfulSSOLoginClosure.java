/*
 * Carries four values to DIDInvocationCountAspect for onSuccessfulSSOLogin; run casts state[0] to
 * the manager, state[1] to the storage strategy, state[2] to the token JSON and state[3] to the
 * JoinPoint, then calls DIDSSOLoginManager.handleSuccessfulSSOLogin and returns null.
 */
package com.evtetec.id.android.localdata.sso;

import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import org.json.JSONObject;

public class DIDSSOLoginManager$HandleSuccessfulSSOLoginClosure extends AroundClosure {
	public DIDSSOLoginManager$HandleSuccessfulSSOLoginClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DIDSSOLoginManager.handleSuccessfulSSOLogin(
				(DIDSSOLoginManager) this.state[0],
				(DIDGuestDataStorageStrategy) this.state[1],
				(JSONObject) this.state[2], (JoinPoint) this.state[3]);
		return null;
	}
}
