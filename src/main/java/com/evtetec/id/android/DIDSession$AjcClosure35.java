/*
 * AspectJ around closure that forwards to DIDSession.applyOptionalConfigs using the session,
 * configs and join point captured in its state array.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure35 extends AroundClosure {
    public DIDSession$AjcClosure35(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        // this.state needs at least three slots, else ArrayIndexOutOfBoundsException is thrown.
        DIDSession.applyOptionalConfigs((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        // The static call has no result, so run hands null back to whatever proceeds through this
        // closure.
        return null;
    }
}
