/*
 * Deferred call to DIDWebChromeClient.onCloseWindowBody: run ignores its args, reads client,
 * WebView and join point from indexes 0 to 2 of the state built by onCloseWindow, and returns
 * null.
 */
package com.evtetec.id.android.activities;

import android.webkit.WebView;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebChromeClientCloseWindowClosure extends AroundClosure
{
    public DIDWebChromeClientCloseWindowClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] stateArray = this.state;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView window = (WebView)stateArray[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)stateArray[2];

        DIDWebChromeClient.onCloseWindowBody(client, window, joinPoint);
        return null;
    }
}
