/*
 * Holds the arguments of getGuestDataStorageStrategy so that the invocation-count aspect can run
 * createStrategy through run.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDGuestDataStorageStrategyFactory$AjcClosure1 extends AroundClosure {
    public DIDGuestDataStorageStrategyFactory$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        // state is cast back in the order getGuestDataStorageStrategy packed it: context,
        // namespace, join point.
        return DIDGuestDataStorageStrategyFactory
                .createStrategy((android.content.Context)
                        state[0], (java.lang.String)
                        state[1], (org.aspectj.lang.JoinPoint)
                        state[2]);
    }

}
