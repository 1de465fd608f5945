/*
 * AspectJ around closure whose run calls DIDSession.bindService with the session, Context,
 * DIDSessionDelegate and DIDSilentServiceConnection from state slots 0 to 3.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure9 extends AroundClosure {
    public DIDSession$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // The join point is read from slot 4, so the state array needs five entries; run returns
        // null.
        DIDSession.bindService((DIDSession) this.state[0], (Context) this.state[1], (DIDSessionDelegate) this.state[2], (DIDSession.DIDSilentServiceConnection) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
        return null;
    }
}
