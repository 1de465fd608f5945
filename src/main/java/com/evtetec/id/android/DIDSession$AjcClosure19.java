package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure19 extends AroundClosure {
    public DIDSession$AjcClosure19(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        // Session and join point come from state, and the result passes through Conversions.booleanObject.
        return Conversions.booleanObject(DIDSession.aroundBody18((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
