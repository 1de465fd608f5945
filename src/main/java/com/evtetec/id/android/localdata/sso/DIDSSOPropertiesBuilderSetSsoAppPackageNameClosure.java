/*
 * Wraps the body of ssoAppPackageName(String), as handed to
 * DIDInvocationCountAspect.countInvocation, and records the package name on the builder.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesBuilderSetSsoAppPackageNameClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderSetSsoAppPackageNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        DIDSSOProperties.SSOPropertiesBuilder builder = (DIDSSOProperties.SSOPropertiesBuilder) state[0];
        DIDSSOProperties.SSOPropertiesBuilder.setSsoAppPackageName(builder, (String) state[1], (JoinPoint) state[2]);
        // Returning the builder, not null, lets the caller's cast to SSOPropertiesBuilder succeed
        // and chaining continue.
        return builder;
    }
}
