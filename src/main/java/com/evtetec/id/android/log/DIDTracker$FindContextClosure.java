/*
 * Replays getTrackerContext. State holds the tracker, correlation id and join point, and run
 * returns the context stored for that id, or null when none is stored.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$FindContextClosure extends AroundClosure {
    public DIDTracker$FindContextClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.findContext((DIDTracker) values[0], (String) values[1], (JoinPoint) values[2]);
    }
}
