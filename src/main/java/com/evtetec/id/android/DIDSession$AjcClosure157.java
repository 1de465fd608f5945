/*
 * Uses six state slots: the session, a Context, a NewsletterDetails, a DIDOptionalConfigs, a
 * OneIDCallback and the join point; run passes them to aroundBody156 in that order.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure157 extends AroundClosure {
    public DIDSession$AjcClosure157(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // The body returns nothing, so the advice gets null.
        DIDSession.aroundBody156((DIDSession)this.state[0], (Context)this.state[1], (NewsletterDetails)this.state[2], (DIDOptionalConfigs)this.state[3], (OneIDCallback)this.state[4], (JoinPoint)this.state[5]);
        return null;
    }
}
