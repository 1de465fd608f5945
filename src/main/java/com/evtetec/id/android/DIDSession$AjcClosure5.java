/*
 * AspectJ around closure whose run calls DIDSession.startSession with the session, Context,
 * DIDSessionDelegate and join point from state slots 0 to 3.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure5 extends AroundClosure {
    public DIDSession$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A slot holding any other type makes its cast throw ClassCastException before
        // startSession runs.
        DIDSession.startSession((DIDSession) this.state[0], (Context) this.state[1], (DIDSessionDelegate) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
