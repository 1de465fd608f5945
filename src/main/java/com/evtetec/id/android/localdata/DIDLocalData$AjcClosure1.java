/*
 * Lets the invocation-count aspect run createWithKeys, casting state back to the key array and the
 * join point in the order getDataWithKeys packed them.
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalData$AjcClosure1 extends AroundClosure {
    public DIDLocalData$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        return DIDLocalData
                .createWithKeys((java.lang.String[])
                        state[0], (org.aspectj.lang.JoinPoint)
                        state[1]);
    }

}
