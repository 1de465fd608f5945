/*
 * Around closure for createWindow, the only one that returns a value: run unpacks six state slots,
 * unboxes indices 2 and 3 as isDialog and isUserGesture, and boxes createWindowAdvice's boolean
 * with Conversions.booleanObject so it can be returned as Object.
 */
package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDNullWebViewBridgeOwner$AjcClosure9 extends AroundClosure {

    public DIDNullWebViewBridgeOwner$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(DIDNullWebViewBridgeOwner.createWindowAdvice((DIDNullWebViewBridgeOwner) state[0], (WebView) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (Message) state[4], (JoinPoint) state[5]));
    }
}
