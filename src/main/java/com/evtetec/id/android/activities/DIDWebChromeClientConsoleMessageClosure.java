package com.evtetec.id.android.activities;

import android.webkit.ConsoleMessage;

import k.a.b.a.a;
import k.a.b.a.b_2;

/**
 * Runs onConsoleMessageBody. The state holds the client, the console message and the join point,
 * in that order.
 */
public class DIDWebChromeClientConsoleMessageClosure extends a
{
    public DIDWebChromeClientConsoleMessageClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object c(Object[] args)
    {
        Object[] stateArray = this.a;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        ConsoleMessage consoleMessage = (ConsoleMessage)stateArray[1];
        k.a.a.a joinPoint = (k.a.a.a)stateArray[2];

        return b_2.a(DIDWebChromeClient.onConsoleMessageBody(client, consoleMessage, joinPoint));
    }
}
