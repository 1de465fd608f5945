/*
 * Around-advice closure that the invocation count advice runs for onNetworkReachabilityChange: run
 * takes the activity, the boxed connected flag and the join point from its state array, calls
 * checkNetworkConnection and returns null.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSocialRegistrationActivity$AjcClosure1 extends AroundClosure {
    public DIDSocialRegistrationActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSocialRegistrationActivity.checkNetworkConnection((DIDSocialRegistrationActivity) state[0], Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
