package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure17 extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
        // Returns aroundBody16's result after Conversions.a; parameters is unused.
        return Conversions.a(DIDSession.aroundBody16((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
