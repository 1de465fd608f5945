/*
 * The session and join point sit in state[0] and state[1]; run hands aroundBody110's primitive
 * boolean back as an Object, since AroundClosure.run must return one.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure111 extends AroundClosure {
    public DIDSession$AjcClosure111(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // Returns aroundBody110's result after Conversions.booleanObject; parameters is ignored.
        return Conversions.booleanObject(DIDSession.aroundBody110((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
