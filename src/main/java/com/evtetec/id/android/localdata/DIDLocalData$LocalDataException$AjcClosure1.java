/*
 * Lets the invocation-count aspect run the empty initOuter body for the no-argument
 * LocalDataException constructor; state holds the new exception, its enclosing DIDLocalData and
 * the join point.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalData$LocalDataException$AjcClosure1 extends AroundClosure {
    public DIDLocalData$LocalDataException$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        DIDLocalData
                .initOuter((com.evtetec.id.android.localdata.DIDLocalData.LocalDataException)
                        state[0], (com.evtetec.id.android.localdata.DIDLocalData)
                        state[1], (org.aspectj.lang.JoinPoint)
                        state[2]);
        return null;
    }

}
