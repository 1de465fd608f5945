/*
 * Around closure used by onDone: run casts state[0] to the bridge owner and calls handleReady with
 * the join point held in state[1].
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$AjcClosure5 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleReady((DIDLightBoxActivity$3)state[0], (JoinPoint)state[1]);
        return null;
    }
}
