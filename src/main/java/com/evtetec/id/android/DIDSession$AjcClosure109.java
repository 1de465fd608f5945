package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure109 extends AroundClosure {
    public DIDSession$AjcClosure109(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        // The body's result is passed through Conversions.booleanObject before being returned to the advice.
        return Conversions.booleanObject(DIDSession.aroundBody108((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
