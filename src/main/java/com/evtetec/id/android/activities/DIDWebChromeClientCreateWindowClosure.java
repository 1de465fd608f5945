/*
 * Deferred call to DIDWebChromeClient.onCreateWindowBody: run ignores its args and reads the state
 * built by onCreateWindow, which holds client, WebView, boxed isDialog and isUserGesture, the
 * Message and the join point at indexes 0 to 5. It unboxes both flags and boxes the boolean result
 * for countInvocation.
 */
package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.WebView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebChromeClientCreateWindowClosure extends AroundClosure
{
    public DIDWebChromeClientCreateWindowClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] stateArray = this.state;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView view = (WebView)stateArray[1];
        boolean isDialog = Conversions.booleanValue(stateArray[2]);
        boolean isUserGesture = Conversions.booleanValue(stateArray[3]);
        Message resultMsg = (Message)stateArray[4];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)stateArray[5];

        return Conversions.booleanObject(DIDWebChromeClient.onCreateWindowBody(client, view, isDialog, isUserGesture, resultMsg, joinPoint));
    }
}
