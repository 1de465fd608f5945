/*
 * Around closure used by onNewIntent: run calls handleNewIntent with the activity, the new Intent
 * and the join point, in the order onNewIntent packed them.
 */
package com.evtetec.id.android.activities;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure9 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleNewIntent((DIDLightBoxActivity)state[0], (Intent)state[1], (JoinPoint)state[2]);
        return null;
    }
}
