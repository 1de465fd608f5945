/*
 * Outer closure of onNetworkReachabilityChange, run by the invocation-count aspect; it unboxes the
 * connected flag and calls traceNetworkReachabilityChange, which adds the trace layer before the
 * handler runs.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$AjcClosure3 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.traceNetworkReachabilityChange((DIDLightBoxActivity)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
