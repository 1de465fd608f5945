/*
 * Innermost closure of onKeyDown, run by the trace aspect from traceKeyDown: it unboxes the key
 * code, calls handleKeyDown and boxes the boolean so it can pass back through both aspects.
 */
package com.evtetec.id.android.activities;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$AjcClosure21 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(DIDLightBoxActivity.handleKeyDown((DIDLightBoxActivity)state[0], Conversions.intValue(state[1]), (KeyEvent)state[2], (JoinPoint)state[3]));
    }
}
