package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure113 extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
        // aroundBody112's value goes through Conversions.a before being returned.
        return Conversions.a(DIDSession.aroundBody112((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
