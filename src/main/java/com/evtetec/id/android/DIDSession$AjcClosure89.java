/*
 * AspectJ around closure: run calls DIDSession.fetchSessionConfig with the session,
 * DIDOptionalConfigs and join point read from state slots 0 to 2.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure89 extends AroundClosure {
    public DIDSession$AjcClosure89(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.fetchSessionConfig((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
