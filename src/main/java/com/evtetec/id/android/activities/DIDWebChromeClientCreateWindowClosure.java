package com.evtetec.id.android.activities;

import android.os.Message;
import android.webkit.WebView;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs onCreateWindowBody. The state holds client, view, isDialog, isUserGesture, result message
 * and join point, and the indices here must follow that order.
 */
public class DIDWebChromeClientCreateWindowClosure extends a
{
    public DIDWebChromeClientCreateWindowClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object c(Object[] args)
    {
        Object[] stateArray = this.a;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        WebView view = (WebView)stateArray[1];
        boolean isDialog = b_2.b(stateArray[2]);
        boolean isUserGesture = b_2.b(stateArray[3]);
        Message resultMsg = (Message)stateArray[4];
        k.a.a.a joinPoint = (k.a.a.a)stateArray[5];

        return b_2.a(DIDWebChromeClient.onCreateWindowBody(client, view, isDialog, isUserGesture, resultMsg, joinPoint));
    }
}
