package com.evtetec.id.android.activities;

import android.webkit.WebView;

import k.a.b.a.a;

/**
 * Runs onCloseWindowBody. The state holds the client, the window and the join point, and the void
 * body yields null.
 */
public class DIDWebChromeClientCloseWindowClosure extends a
{
    public DIDWebChromeClientCloseWindowClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object c(Object[] args)
    {
        Object[] stateArray = this.a;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView window = (WebView)stateArray[1];
        k.a.a.a joinPoint = (k.a.a.a)stateArray[2];

        DIDWebChromeClient.onCloseWindowBody(client, window, joinPoint);
        return null;
    }
}
