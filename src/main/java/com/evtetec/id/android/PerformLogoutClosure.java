/*
 * Runs logout's body for the aspect, passing the stored manager and join point to performLogout
 * and returning null.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PerformLogoutClosure extends AroundClosure {
    public PerformLogoutClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.performLogout((DIDSessionManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
