/*
 * Lets the invocation-count aspect run storeData with the instance, key, JSON text and join point
 * that setData packed into state, in that order.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalData$AjcClosure9 extends AroundClosure {
    public DIDLocalData$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        DIDLocalData
                .storeData((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (java.lang.String)
                        state[1], (java.lang.String)
                        state[2], (org.aspectj.lang.JoinPoint)
                        state[3]);
        // storeData returns nothing, and setData ignores this null.
        return null;
    }

}
