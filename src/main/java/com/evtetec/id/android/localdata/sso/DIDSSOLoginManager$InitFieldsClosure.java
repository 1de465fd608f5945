/*
 * Carries the new manager, its Context and a JoinPoint to DIDInvocationCountAspect for the
 * constructor; run calls DIDSSOLoginManager.initFields with state[0], state[1] and state[2], then
 * returns null.
 */
package com.evtetec.id.android.localdata.sso;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOLoginManager$InitFieldsClosure extends AroundClosure {
	public DIDSSOLoginManager$InitFieldsClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DIDSSOLoginManager.initFields((DIDSSOLoginManager) this.state[0],
				(Context) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
