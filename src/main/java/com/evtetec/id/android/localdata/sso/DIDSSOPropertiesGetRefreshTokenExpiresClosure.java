/*
 * Wraps the body of getRefreshTokenExpires(), as handed to
 * DIDInvocationCountAspect.countInvocation, and reads the stored expiry string.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesGetRefreshTokenExpiresClosure extends AroundClosure {
    public DIDSSOPropertiesGetRefreshTokenExpiresClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // Returns null if the builder never set an expiry.
        return DIDSSOProperties.readRefreshTokenExpires((DIDSSOProperties) state[0], (JoinPoint) state[1]);
    }
}
