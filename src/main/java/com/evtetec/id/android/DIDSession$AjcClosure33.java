/*
 * AspectJ around closure: run invokes DIDSession.configureSession with the session,
 * DIDOptionalConfigs and join point from state slots 0 to 2, then returns null.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure33 extends AroundClosure {
    public DIDSession$AjcClosure33(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        DIDSession.configureSession((DIDSession) this.state[0], (DIDOptionalConfigs) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
