/*
 * Wraps the body of refreshTokenExpires(String), as handed to
 * DIDInvocationCountAspect.countInvocation, and stores the expiry string on the builder.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesBuilderSetRefreshTokenExpiresClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderSetRefreshTokenExpiresClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // state is [builder, expiry, join point] and arg goes unused; a null expiry is stored
        // unchanged.
        DIDSSOProperties.SSOPropertiesBuilder builder = (DIDSSOProperties.SSOPropertiesBuilder) state[0];
        DIDSSOProperties.SSOPropertiesBuilder.setRefreshTokenExpires(builder, (String) state[1], (JoinPoint) state[2]);
        return builder;
    }
}
