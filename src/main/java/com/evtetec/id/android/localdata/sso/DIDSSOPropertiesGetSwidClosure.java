/*
 * Wraps the body of getSwid(), as handed to DIDInvocationCountAspect.countInvocation, and returns
 * the stored SWID.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSSOPropertiesGetSwidClosure extends AroundClosure {
    public DIDSSOPropertiesGetSwidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arg) {
        // Reads from state and ignores arg.
        return DIDSSOProperties.readSwid((DIDSSOProperties) state[0], (JoinPoint) state[1]);
    }
}
