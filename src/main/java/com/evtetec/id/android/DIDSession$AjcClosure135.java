/*
 * When the advice proceeds, run casts state back to session, DIDOptionalConfigs, String and join
 * point and calls aroundBody134 with them.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure135 extends AroundClosure {
    public DIDSession$AjcClosure135(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody134((DIDSession)this.state[0], (DIDOptionalConfigs)this.state[1], (String)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
