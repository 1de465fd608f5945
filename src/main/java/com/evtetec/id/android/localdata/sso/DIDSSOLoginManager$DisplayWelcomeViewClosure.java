/*
 * Carries a manager and JoinPoint to DIDInvocationCountAspect for showWelcomeMessage; run casts
 * state[0] and state[1] and calls DIDSSOLoginManager.displayWelcomeView, ignoring its args and
 * returning null.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOLoginManager$DisplayWelcomeViewClosure extends AroundClosure {
	public DIDSSOLoginManager$DisplayWelcomeViewClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DIDSSOLoginManager.displayWelcomeView((DIDSSOLoginManager) this.state[0],
				(JoinPoint) this.state[1]);
		return null;
	}
}
