/*
 * AspectJ around closure whose run calls DIDSession.getAnonymousSWIDJoinPoint with five values
 * taken from its state array.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure97 extends AroundClosure {
    public DIDSession$AjcClosure97(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 1 is a String, slots 2 and 3 the RequestSuccess and RequestFailure callbacks, slot
        // 4 the join point.
        DIDSession.getAnonymousSWIDJoinPoint((DIDSession) this.state[0], (String) this.state[1], (DIDSession.RequestSuccess) this.state[2], (DIDSession.RequestFailure) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
        return null;
    }
}
