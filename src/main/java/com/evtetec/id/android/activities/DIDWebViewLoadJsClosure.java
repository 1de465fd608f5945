/*
 * Deferred call to DIDWebView.handleLoadJs: run ignores its args, reads the view, script and join
 * point from indexes 0 to 2 of the state built by loadJs, and returns null.
 */
package com.evtetec.id.android.activities;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebViewLoadJsClosure extends AroundClosure
{
    public DIDWebViewLoadJsClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] stateArray = this.state;

        DIDWebView view = (DIDWebView)stateArray[0];
        String js = (String)stateArray[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)stateArray[2];

        DIDWebView.handleLoadJs(view, js, joinPoint);
        return null;
    }
}
