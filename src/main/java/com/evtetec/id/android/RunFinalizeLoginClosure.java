/*
 * Runs finalizeLogin's body for the aspect, which writes freshly created authenticator data into
 * the manager's guest storage.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunFinalizeLoginClosure extends AroundClosure {
    public RunFinalizeLoginClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.runFinalizeLogin((DIDSessionManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
