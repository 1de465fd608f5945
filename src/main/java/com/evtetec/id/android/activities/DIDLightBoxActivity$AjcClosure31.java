/*
 * Outer closure of finish, run by the invocation-count aspect; run calls traceFinish, so counting
 * wraps tracing, which in turn wraps handleFinish.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure31 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.traceFinish((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
