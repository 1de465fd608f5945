/*
 * Around closure used by onCreate: run calls handleCreate with the activity, the saved-state
 * Bundle (null on a first creation) and the join point stored in state.
 */
package com.evtetec.id.android.activities;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure5 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleCreate((DIDLightBoxActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
