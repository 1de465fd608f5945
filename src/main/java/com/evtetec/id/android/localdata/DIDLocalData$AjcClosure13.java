/*
 * Lets the invocation-count aspect run isDataSet on the instance hasData stored at state[0], with
 * its join point at state[1].
 */
package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLocalData$AjcClosure13 extends AroundClosure {
    public DIDLocalData$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        // hasData turns the boxed result back into a boolean with Conversions.booleanValue.
        Object[] state = this.state;

        // The boolean from isDataSet goes through Conversions.booleanObject because run must return an Object.
        return Conversions.booleanObject(com.evtetec.id.android.localdata.DIDLocalData
                        .isDataSet((com.evtetec.id.android.localdata.DIDLocalData)
                                state[0], (org.aspectj.lang.JoinPoint)
                                state[1]));
    }

}
