/*
 * Replays DIDTracker.getInstance. The state array holds the Context and then the join point, and
 * run hands both to createInstance and returns the singleton it yields.
 */
package com.evtetec.id.android.log;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$CreateInstanceClosure extends AroundClosure {
    public DIDTracker$CreateInstanceClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.createInstance((Context) values[0], (JoinPoint) values[1]);
    }
}
