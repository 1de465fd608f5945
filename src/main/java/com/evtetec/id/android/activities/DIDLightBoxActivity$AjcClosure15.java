/*
 * Innermost closure of onWindowFocusChanged, passed to the trace aspect by
 * traceWindowFocusChanged; run unboxes the focus flag from state[1] and calls
 * handleWindowFocusChanged.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$AjcClosure15 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleWindowFocusChanged((DIDLightBoxActivity)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
