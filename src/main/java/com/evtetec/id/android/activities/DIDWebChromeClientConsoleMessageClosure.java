/*
 * Deferred call to DIDWebChromeClient.onConsoleMessageBody: run ignores its args, reads client,
 * ConsoleMessage and join point from indexes 0 to 2 of the state built by onConsoleMessage, and
 * boxes the boolean result so countInvocation can return it.
 */
package com.evtetec.id.android.activities;

import android.webkit.ConsoleMessage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebChromeClientConsoleMessageClosure extends AroundClosure
{
    public DIDWebChromeClientConsoleMessageClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] stateArray = this.state;

        DIDWebChromeClient client = (DIDWebChromeClient)stateArray[0];
        ConsoleMessage consoleMessage = (ConsoleMessage)stateArray[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)stateArray[2];

        return Conversions.booleanObject(DIDWebChromeClient.onConsoleMessageBody(client, consoleMessage, joinPoint));
    }
}
