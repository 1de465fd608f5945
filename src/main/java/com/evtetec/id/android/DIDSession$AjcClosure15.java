/*
 * Takes the session and join point from state and calls aroundBody14; its boolean comes back as an
 * Object, as run's signature requires, for the around advice to use.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure15 extends AroundClosure {
    public DIDSession$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // aroundBody14's value goes through Conversions.booleanObject before being returned.
        return Conversions.booleanObject(DIDSession.aroundBody14((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
