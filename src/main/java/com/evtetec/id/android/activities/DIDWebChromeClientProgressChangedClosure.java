/*
 * Deferred call to DIDWebChromeClient.onProgressChangedBody: run ignores its args, reads client
 * and WebView, unboxes newProgress from index 2, takes the join point from index 3 and returns
 * null.
 */
package com.evtetec.id.android.activities;

import android.webkit.WebView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebChromeClientProgressChangedClosure extends AroundClosure
{
    public DIDWebChromeClientProgressChangedClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] stateArray = this.state;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView view = (WebView)stateArray[1];
        int newProgress = Conversions.intValue(stateArray[2]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)stateArray[3];

        DIDWebChromeClient.onProgressChangedBody(client, view, newProgress, joinPoint);
        return null;
    }
}
