/*
 * Around closure for the popup client's onPageFinished: run unpacks the client, view, URL and join
 * point from state, in the order onPageFinished stored them, and calls handlePageFinished.
 */
package com.evtetec.id.android.activities;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$1$AjcClosure3 extends AroundClosure {
    public DIDLightBoxActivity$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity$3$1.handlePageFinished((DIDLightBoxActivity$3$1)state[0], (WebView)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
