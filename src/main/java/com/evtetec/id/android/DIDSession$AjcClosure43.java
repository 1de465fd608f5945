/*
 * AspectJ around closure: run calls DIDSession.startSilentLogin with the session,
 * DIDOptionalConfigs and join point read from state slots 0 to 2.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure43 extends AroundClosure {
    public DIDSession$AjcClosure43(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.startSilentLogin((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
