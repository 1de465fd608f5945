/*
 * Calls aroundBody16 with the session and join point held in state; its boolean result is boxed
 * because the around advice receives an Object from run.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDSession$AjcClosure17 extends AroundClosure {
    public DIDSession$AjcClosure17(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // Returns aroundBody16's result after Conversions.booleanObject; parameters is unused.
        return Conversions.booleanObject(DIDSession.aroundBody16((DIDSession)this.state[0], (JoinPoint)this.state[1]));
    }
}
