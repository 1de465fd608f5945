package com.evtetec.id.android.activities;

import android.webkit.JsResult;
import android.webkit.WebView;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs onJsAlertBody from the captured state, laid out as client, view, url, message, result and
 * join point.
 */
public class DIDWebChromeClientJsAlertClosure extends a
{
    public DIDWebChromeClientJsAlertClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object c(Object[] args)
    {
        Object[] stateArray = this.a;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView view = (WebView)stateArray[1];
        String url = (String)stateArray[2];
        String message = (String)stateArray[3];
        JsResult result = (JsResult)stateArray[4];
        k.a.a.a joinPoint = (k.a.a.a)stateArray[5];

        return b_2.a(DIDWebChromeClient.onJsAlertBody(client, view, url, message, result, joinPoint));
    }
}
