/*
 * When the advice proceeds, run casts state back to the session, a RequestSuccess, a
 * RequestFailure and the join point, calls aroundBody150, and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure151 extends AroundClosure {
    public DIDSession$AjcClosure151(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody150((DIDSession)this.state[0], (DIDSession.RequestSuccess)this.state[1], (DIDSession.RequestFailure)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
