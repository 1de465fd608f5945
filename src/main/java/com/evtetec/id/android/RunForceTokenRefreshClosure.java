/*
 * Runs forceTokenRefresh's body for the aspect. The refresh request starts on the calling thread,
 * not on the refresh executor.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunForceTokenRefreshClosure extends AroundClosure {
    public RunForceTokenRefreshClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.runForceTokenRefresh((DIDSessionManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
