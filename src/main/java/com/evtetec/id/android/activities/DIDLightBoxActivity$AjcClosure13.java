/*
 * Around closure used by onResumeWebView: run casts state[0] to the activity and calls
 * handleResumeWebView with the stored join point.
 */
package com.evtetec.id.android.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDLightBoxActivity$AjcClosure13 extends AroundClosure {
    public DIDLightBoxActivity$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDLightBoxActivity.handleResumeWebView((DIDLightBoxActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
