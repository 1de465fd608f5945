/*
 * Wraps the body of userData(String), as handed to DIDInvocationCountAspect.countInvocation, and
 * stores the JSON text on the builder.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesBuilderSetUserDataClosure extends AroundClosure {
    public DIDSSOPropertiesBuilderSetUserDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        DIDSSOProperties.SSOPropertiesBuilder builder = (DIDSSOProperties.SSOPropertiesBuilder) state[0];
        // The string is stored unparsed, so malformed JSON is not caught here.
        DIDSSOProperties.SSOPropertiesBuilder.setUserData(builder, (String) state[1], (JoinPoint) state[2]);
        return builder;
    }
}
