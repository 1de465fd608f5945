/*
 * Runs shutdown's body for the aspect. performShutdown only resets the manager's internal refresh
 * state.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PerformShutdownClosure extends AroundClosure {
    public PerformShutdownClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.performShutdown((DIDSessionManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
