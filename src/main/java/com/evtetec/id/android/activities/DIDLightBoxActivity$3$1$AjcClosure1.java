/*
 * AspectJ around closure that the trace aspect runs for the popup web view client's onPageStarted;
 * its state array holds the client, view, URL, favicon and join point.
 */
package com.evtetec.id.android.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$3$1$AjcClosure1 extends AroundClosure {
    public DIDLightBoxActivity$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the order in which onPageStarted packed the array, so the two must
        // change together.
        DIDLightBoxActivity$3$1.handlePageStarted((DIDLightBoxActivity$3$1)state[0], (WebView)state[1], (String)state[2], (Bitmap)state[3], (JoinPoint)state[4]);
        return null;
    }
}
