/*
 * Wraps the body of swid(String), as handed to DIDInvocationCountAspect.countInvocation, and
 * stores the SWID on the builder.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesBuilderSetSwidClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderSetSwidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        DIDSSOProperties.SSOPropertiesBuilder builder = (DIDSSOProperties.SSOPropertiesBuilder) state[0];
        // state is [builder, SWID, join point], matching the array swid(String) builds.
        DIDSSOProperties.SSOPropertiesBuilder.setSwid(builder, (String) state[1], (JoinPoint) state[2]);
        return builder;
    }
}
