package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure111 extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
        // Returns aroundBody110's result after Conversions.a; parameters is ignored.
        return Conversions.a(DIDSession.aroundBody110((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
