/*
 * Innermost closure of finish, handed to the trace aspect by traceFinish; run calls handleFinish,
 * which either finishes the activity or loads the next pending request.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure29 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleFinish((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
