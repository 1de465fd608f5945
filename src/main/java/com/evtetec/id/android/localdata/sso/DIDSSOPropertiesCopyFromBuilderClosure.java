/*
 * Wraps the DIDSSOProperties constructor body, as handed to
 * DIDInvocationCountAspect.countInvocation, and copies each builder field onto the new object.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesCopyFromBuilderClosure extends AroundClosure {
    public DIDSSOPropertiesCopyFromBuilderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        DIDSSOProperties.copyFromBuilder((DIDSSOProperties) state[0], (DIDSSOProperties.SSOPropertiesBuilder) state[1], (JoinPoint) state[2]);
        // The constructor ignores the result, so null is returned.
        return null;
    }
}
