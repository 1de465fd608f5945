/*
 * Around closure used by setLoading: state[1] holds the boxed show flag, which run unboxes with
 * Conversions.booleanValue before calling handleShowLoader with the owner and join point.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$3$AjcClosure15 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3.handleShowLoader((DIDLightBoxActivity$3)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
