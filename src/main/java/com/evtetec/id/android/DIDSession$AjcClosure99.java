/*
 * AspectJ around closure whose run calls DIDSession.requestSessionUpdate with the session,
 * DIDOptionalConfigs, a String and the join point from state slots 0 to 3.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure99 extends AroundClosure {
    public DIDSession$AjcClosure99(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.requestSessionUpdate((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (String) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
