/*
 * Stores a session, Context, DIDOptionalConfigs, OneIDCallback and join point in state, in that
 * order; run casts each back and calls aroundBody100, returning null.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure101 extends AroundClosure {
    public DIDSession$AjcClosure101(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        // Each cast relies on the fixed slot order given to the constructor, so a reordered array
        // fails with ClassCastException.
        DIDSession.aroundBody100((DIDSession)this.state[0], (Context)this.state[1], (DIDOptionalConfigs)this.state[2], (OneIDCallback)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
