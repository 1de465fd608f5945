package com.evtetec.id.android.localdata;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDLocalData$AjcClosure5 extends AroundClosure {
    public DIDLocalData$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        // The boolean from isCallbackSet goes through Conversions.booleanObject because run returns Object; the order
        // follows hasCallback.
        return Conversions.booleanObject(com.evtetec.id.android.localdata.DIDLocalData
                        .isCallbackSet((com.evtetec.id.android.localdata.DIDLocalData)
                                state[0], (org.aspectj.lang.JoinPoint)
                                state[1]));
    }

}
