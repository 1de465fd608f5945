/*
 * AspectJ around closure whose run calls DIDSession.refreshSession with six values held in its
 * state array and ignores the array passed to run.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure31 extends AroundClosure {
    public DIDSession$AjcClosure31(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slots 2 and 3 are unboxed through Conversions.booleanValue, slot 4 is cast to
        // OneIDCallback, and the join point sits last in slot 5.
        DIDSession.refreshSession((DIDSession) this.state[0], (Context) this.state[1], Conversions.booleanValue(this.state[2]), Conversions.booleanValue(this.state[3]), (OneIDCallback) this.state[4], (org.aspectj.lang.JoinPoint) this.state[5]);
        return null;
    }
}
