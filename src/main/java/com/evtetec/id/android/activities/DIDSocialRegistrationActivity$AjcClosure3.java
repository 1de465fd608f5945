package com.evtetec.id.android.activities;

import android.view.KeyEvent;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Calls handleKeyDown with the array from traceKeyDown: activity, key code, event and join point
 * at indexes 0 to 3.
 */
public class DIDSocialRegistrationActivity$AjcClosure3 extends a {
    public DIDSocialRegistrationActivity$AjcClosure3(Object[] array) {
        super(array);
    }

    @Override
    public Object c(Object[] args) {
        Object[] state = this.a;
        return b_2.a(DIDSocialRegistrationActivity.handleKeyDown((DIDSocialRegistrationActivity) state[0], b_2.d(state[1]), (KeyEvent) state[2], (k.a.a.a) state[3]));
    }
}
