/*
 * Around closure that onBackPressed hands to the trace aspect; run casts state[0] to the bridge
 * owner and calls handlePageStarted with the stored join point.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$AjcClosure1 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handlePageStarted((DIDLightBoxActivity$3)state[0], (JoinPoint)state[1]);
        return null;
    }
}
