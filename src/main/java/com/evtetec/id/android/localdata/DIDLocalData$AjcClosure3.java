/*
 * Lets the invocation-count aspect run parseInto as the DIDLocalData constructor body, filling the
 * instance at state[0] from the JSON text at state[1].
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDLocalData$AjcClosure3 extends AroundClosure {
    public DIDLocalData$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        DIDLocalData
                .parseInto((com.evtetec.id.android.localdata.DIDLocalData)
                        state[0], (java.lang.String)
                        state[1], (org.aspectj.lang.JoinPoint)
                        state[2]);
        // parseInto returns nothing, so null is the result.
        return null;
    }

}
