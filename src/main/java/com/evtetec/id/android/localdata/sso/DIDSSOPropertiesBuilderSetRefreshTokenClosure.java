/*
 * Wraps the body of refreshToken(String), as handed to DIDInvocationCountAspect.countInvocation,
 * and stores the token on the builder.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesBuilderSetRefreshTokenClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderSetRefreshTokenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        DIDSSOProperties.SSOPropertiesBuilder builder = (DIDSSOProperties.SSOPropertiesBuilder) state[0];
        DIDSSOProperties.SSOPropertiesBuilder.setRefreshToken(builder, (String) state[1], (JoinPoint) state[2]);
        // Returns the builder itself, which the caller casts back to SSOPropertiesBuilder to keep
        // chaining.
        return builder;
    }
}
