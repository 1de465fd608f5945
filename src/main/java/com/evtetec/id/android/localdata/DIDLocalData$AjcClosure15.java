/*
 * Lets the invocation-count aspect run toJsonString on the instance formatResponse stored in
 * state; the string returned is null when that instance has no data.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalData$AjcClosure15 extends AroundClosure {
    public DIDLocalData$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        return DIDLocalData
                .toJsonString((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (org.aspectj.lang.JoinPoint)
                        state[1]);
    }

}
