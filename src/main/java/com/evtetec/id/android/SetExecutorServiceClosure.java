/*
 * Calls applyExecutorService with the stored manager, executor and join point. This swaps the
 * executor that later token refreshes are scheduled on.
 */
package com.evtetec.id.android;

import java.util.concurrent.ScheduledExecutorService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetExecutorServiceClosure extends AroundClosure {

    public SetExecutorServiceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.applyExecutorService((DIDSessionManager) state[0], (ScheduledExecutorService) state[1], (JoinPoint) state[2]);
        return null;
    }
}
