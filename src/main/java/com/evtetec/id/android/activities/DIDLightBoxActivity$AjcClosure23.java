/*
 * Outer closure of onKeyDown, run by the invocation-count aspect: it unboxes the key code, calls
 * traceKeyDown, and boxes the boolean result that onKeyDown finally unboxes and returns.
 */
package com.evtetec.id.android.activities;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$AjcClosure23 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(DIDLightBoxActivity.traceKeyDown((DIDLightBoxActivity)state[0], Conversions.intValue(state[1]), (KeyEvent)state[2], (JoinPoint)state[3]));
    }
}
