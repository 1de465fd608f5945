/*
 * run hands the session in state[0] and the join point in state[1] to aroundBody26; it ignores its
 * own parameters and returns null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure27 extends AroundClosure {
    public DIDSession$AjcClosure27(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        DIDSession.aroundBody26((DIDSession)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
