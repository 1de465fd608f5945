package com.evtetec.id.android.activities;

import android.view.KeyEvent;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Calls traceKeyDown with the array from onKeyDown, in the same order: activity, key code, event,
 * join point.
 */
public class DIDSocialRegistrationActivity$AjcClosure5 extends a {
    public DIDSocialRegistrationActivity$AjcClosure5(Object[] array) {
        super(array);
    }

    @Override
    public Object c(Object[] args) {
        Object[] state = this.a;
        return b_2.a(DIDSocialRegistrationActivity.traceKeyDown((DIDSocialRegistrationActivity) state[0], b_2.d(state[1]), (KeyEvent) state[2], (k.a.a.a) state[3]));
    }
}
