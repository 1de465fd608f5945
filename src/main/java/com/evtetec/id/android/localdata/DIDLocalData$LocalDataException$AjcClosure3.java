/*
 * Lets the invocation-count aspect run the empty initOuterMessage body for the LocalDataException
 * constructor that takes a message; state holds the exception, its enclosing DIDLocalData, the
 * message and the join point, in that order.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalData$LocalDataException$AjcClosure3 extends AroundClosure {
    public DIDLocalData$LocalDataException$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        DIDLocalData
                .initOuterMessage((com.evtetec.id.android.localdata.DIDLocalData.LocalDataException)
                        state[0], (com.evtetec.id.android.localdata.DIDLocalData)
                        state[1], (java.lang.String)
                        state[2], (org.aspectj.lang.JoinPoint)
                        state[3]);
        return null;
    }

}
