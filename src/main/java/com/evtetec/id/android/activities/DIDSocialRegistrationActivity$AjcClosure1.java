package com.evtetec.id.android.activities;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs checkNetworkConnection with the array built in onNetworkReachabilityChange. Returns null
 * because the target is void.
 */
public class DIDSocialRegistrationActivity$AjcClosure1 extends a {
    public DIDSocialRegistrationActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        Object[] state = this.a;
        DIDSocialRegistrationActivity.checkNetworkConnection((DIDSocialRegistrationActivity) state[0], b_2.b(state[1]), (k.a.a.a) state[2]);
        return null;
    }
}
