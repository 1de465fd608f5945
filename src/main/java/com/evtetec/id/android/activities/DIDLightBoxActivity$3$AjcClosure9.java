/*
 * Around closure used by createWindow: run unboxes state[2] and state[3] as the dialog and
 * user-gesture flags, calls handleCreateWindow, and returns its boolean boxed with
 * Conversions.booleanObject, which createWindow unboxes again.
 */
package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLightBoxActivity$3$AjcClosure9 extends AroundClosure {
    public DIDLightBoxActivity$3$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(DIDLightBoxActivity$3.handleCreateWindow((DIDLightBoxActivity$3)state[0], (WebView)state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (Message)state[4], (JoinPoint)state[5]));
    }
}
