/*
 * Wraps the body of getRefreshToken(), as handed to DIDInvocationCountAspect.countInvocation, and
 * reads the stored token.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesGetRefreshTokenClosure extends AroundClosure {
    public DIDSSOPropertiesGetRefreshTokenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // state is [properties, join point]; arg is unused.
        return DIDSSOProperties.readRefreshToken((DIDSSOProperties) state[0], (JoinPoint) state[1]);
    }
}
