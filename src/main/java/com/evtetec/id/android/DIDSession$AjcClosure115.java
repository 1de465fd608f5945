package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure115 extends AroundClosure {
    public DIDSession$AjcClosure115(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // Session and join point come from state; the result passes through Conversions.booleanObject.
        return Conversions.booleanObject(DIDSession.aroundBody114((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
