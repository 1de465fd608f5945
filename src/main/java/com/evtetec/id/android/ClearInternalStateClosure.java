/*
 * Runs resetInternalState's body for the aspect, unpacking the manager and join point from the
 * stored state, and returns null because the method is void.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearInternalStateClosure extends AroundClosure {
    public ClearInternalStateClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.clearInternalState((DIDSessionManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
