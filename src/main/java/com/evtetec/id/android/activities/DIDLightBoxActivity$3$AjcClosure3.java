/*
 * Around closure used by updateProgress: the progress value travels boxed in state[1], and run
 * unboxes it with Conversions.intValue before calling handleProgressChanged.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$3$AjcClosure3 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleProgressChanged((DIDLightBoxActivity$3)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
