/*
 * Runs loginSSO's body for the aspect. loginSSO boxed the silent-login flag into the state array,
 * so run unboxes it with Conversions before the call.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PerformLoginSsoClosure extends AroundClosure {
    public PerformLoginSsoClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.performLoginSSO((DIDSessionManager) state[0], (String) state[1], (String) state[2],
                Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
