package com.evtetec.id.android.activities;

import android.webkit.WebView;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs onProgressChangedBody from the captured state: client, view, progress and join point. It
 * returns null because the callback is void.
 */
public class DIDWebChromeClientProgressChangedClosure extends a
{
    public DIDWebChromeClientProgressChangedClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object c(Object[] args)
    {
        Object[] stateArray = this.a;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView view = (WebView)stateArray[1];
        int newProgress = b_2.d(stateArray[2]);
        k.a.a.a joinPoint = (k.a.a.a)stateArray[3];

        DIDWebChromeClient.onProgressChangedBody(client, view, newProgress, joinPoint);
        return null;
    }
}
