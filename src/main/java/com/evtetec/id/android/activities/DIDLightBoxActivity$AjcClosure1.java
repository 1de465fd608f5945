/*
 * Innermost closure of onNetworkReachabilityChange: traceNetworkReachabilityChange hands it to the
 * trace aspect, and run unboxes the connected flag and calls handleNetworkReachabilityChange.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$AjcClosure1 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleNetworkReachabilityChange((DIDLightBoxActivity)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
