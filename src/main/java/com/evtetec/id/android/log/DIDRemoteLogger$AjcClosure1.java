/*
 * Wraps the singleton lookup as an around closure: the constructor stores the context and join
 * point, and run unpacks them to call getOrCreateInstance.
 */
package com.evtetec.id.android.log;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDRemoteLogger$AjcClosure1
extends AroundClosure {
    public DIDRemoteLogger$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        return DIDRemoteLogger.getOrCreateInstance((Context)objectArray2[0], (JoinPoint)objectArray2[1]);
    }
}
