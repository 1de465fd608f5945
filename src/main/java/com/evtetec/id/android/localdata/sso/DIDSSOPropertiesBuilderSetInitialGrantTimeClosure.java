/*
 * Wraps the body of initialGrantTime(long), as handed to DIDInvocationCountAspect.countInvocation,
 * and returns the builder for chaining.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSSOPropertiesBuilderSetInitialGrantTimeClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderSetInitialGrantTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        DIDSSOProperties.SSOPropertiesBuilder builder = (DIDSSOProperties.SSOPropertiesBuilder) state[0];
        // state[1] is the time boxed by longObject, and longValue unboxes it, so 1000L arrives as
        // 1000L.
        DIDSSOProperties.SSOPropertiesBuilder.setInitialGrantTime(builder, Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return builder;
    }
}
