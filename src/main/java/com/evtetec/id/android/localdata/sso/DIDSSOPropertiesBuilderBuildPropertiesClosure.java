/*
 * Wraps the body of build(), as handed to DIDInvocationCountAspect.countInvocation, and makes a
 * new DIDSSOProperties.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesBuilderBuildPropertiesClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderBuildPropertiesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // Ignores arg; state is [builder, join point], as packed by build().
        return DIDSSOProperties.SSOPropertiesBuilder.buildProperties((DIDSSOProperties.SSOPropertiesBuilder) state[0], (JoinPoint) state[1]);
    }
}
