/*
 * Runs scheduleInitialRefreshForLoggedInGuest's body for the aspect by passing the stored manager
 * and join point to startInitialRefresh.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartInitialRefreshClosure extends AroundClosure {
    public StartInitialRefreshClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.startInitialRefresh((DIDSessionManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
