/*
 * Deferred call to DIDWebChromeClient.onJsAlertBody: run ignores its args and reads client,
 * WebView, url, message, JsResult and join point from indexes 0 to 5 of the state built by
 * onJsAlert. It boxes the boolean result so countInvocation can return it.
 */
package com.evtetec.id.android.activities;

import android.webkit.JsResult;
import android.webkit.WebView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebChromeClientJsAlertClosure extends AroundClosure
{
    public DIDWebChromeClientJsAlertClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] stateArray = this.state;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView view = (WebView)stateArray[1];
        String url = (String)stateArray[2];
        String message = (String)stateArray[3];
        JsResult result = (JsResult)stateArray[4];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)stateArray[5];

        return Conversions.booleanObject(DIDWebChromeClient.onJsAlertBody(client, view, url, message, result, joinPoint));
    }
}
