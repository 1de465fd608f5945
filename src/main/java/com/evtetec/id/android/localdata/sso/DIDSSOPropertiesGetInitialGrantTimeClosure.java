/*
 * Wraps the body of getInitialGrantTime(), as handed to DIDInvocationCountAspect.countInvocation.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSSOPropertiesGetInitialGrantTimeClosure extends AroundClosure {
    public DIDSSOPropertiesGetInitialGrantTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // Boxes the long with longObject because run returns Object; the getter unboxes it with
        // longValue.
        return Conversions.longObject(DIDSSOProperties.readInitialGrantTime((DIDSSOProperties) state[0], (JoinPoint) state[1]));
    }
}
