/*
 * Wraps the body of getUserData(), as handed to DIDInvocationCountAspect.countInvocation, and
 * returns the stored JSON text.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesGetUserDataClosure extends AroundClosure {
    public DIDSSOPropertiesGetUserDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // Returns null when userData was never set on the builder.
        return DIDSSOProperties.readUserData((DIDSSOProperties) state[0], (JoinPoint) state[1]);
    }
}
