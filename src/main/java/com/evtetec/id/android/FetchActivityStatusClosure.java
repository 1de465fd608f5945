/*
 * Runs getActivityStatus's body for the aspect. The six state slots are manager, activity code,
 * success, failure, correlation id and join point, cast back in that order.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchActivityStatusClosure extends AroundClosure {
    public FetchActivityStatusClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.fetchActivityStatus((DIDSessionManager) state[0], (String) state[1], (IDIDSessionManager.RequestSuccess) state[2],
                (IDIDSessionManager.RequestFailure) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
