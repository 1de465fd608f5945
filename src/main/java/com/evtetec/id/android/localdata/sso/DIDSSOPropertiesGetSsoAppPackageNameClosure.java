/*
 * Wraps the body of getSSOAppPackageName(), as handed to DIDInvocationCountAspect.countInvocation,
 * and returns the stored package name.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesGetSsoAppPackageNameClosure extends AroundClosure {
    public DIDSSOPropertiesGetSsoAppPackageNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // state[0] is the DIDSSOProperties the getter was called on.
        return DIDSSOProperties.readSsoAppPackageName((DIDSSOProperties) state[0], (JoinPoint) state[1]);
    }
}
