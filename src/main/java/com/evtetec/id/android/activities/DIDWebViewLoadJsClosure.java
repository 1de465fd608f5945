package com.evtetec.id.android.activities;

import k.a.b.a.a;

/**
 * Runs handleLoadJs. The state holds the DIDWebView, the script and the join point, in that order.
 */
public class DIDWebViewLoadJsClosure extends a
{
    public DIDWebViewLoadJsClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object c(Object[] args)
    {
        Object[] stateArray = this.a;

        DIDWebView view = (DIDWebView)stateArray[0];
        String js = (String)stateArray[1];
        k.a.a.a joinPoint = (k.a.a.a)stateArray[2];

        DIDWebView.handleLoadJs(view, js, joinPoint);
        return null;
    }
}
