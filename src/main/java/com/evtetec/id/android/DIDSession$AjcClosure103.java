/*
 * Carries the session, a Context, optional configs, a OneIDCallback and the join point in state;
 * when the advice proceeds, run forwards them to aroundBody102.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure103 extends AroundClosure {
    public DIDSession$AjcClosure103(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // The call returns nothing, so run hands null back to the advice.
        DIDSession.aroundBody102((DIDSession)this.state[0], (Context)this.state[1], (DIDOptionalConfigs)this.state[2], (OneIDCallback)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
