/*
 * Lets the invocation-count aspect run setDelegate's body. The state array holds the manager, the
 * new delegate and the join point, in that order.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyDelegateClosure extends AroundClosure {
    public ApplyDelegateClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.applyDelegate((DIDSessionManager) state[0], (IDIDSessionManager.DIDSessionManagerDelegate) state[1], (JoinPoint) state[2]);
        return null;
    }
}
