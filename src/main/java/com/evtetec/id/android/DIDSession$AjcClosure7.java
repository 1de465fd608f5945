/*
 * AspectJ around closure whose run calls DIDSession.connectService with the session, Context,
 * DIDSessionDelegate and DIDSilentServiceConnection from state slots 0 to 3.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure7 extends AroundClosure {
    public DIDSession$AjcClosure7(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The state array needs five slots, with the join point in slot 4; run returns null.
        DIDSession.connectService((DIDSession) this.state[0], (Context) this.state[1], (DIDSessionDelegate) this.state[2], (DIDSession.DIDSilentServiceConnection) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
        return null;
    }
}
