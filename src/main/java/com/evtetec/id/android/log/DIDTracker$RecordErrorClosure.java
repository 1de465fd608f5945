/*
 * Replays trackError. State holds the tracker, correlation id, code, message, description and join
 * point, in that order. Run appends the codes to the matching context and returns null, even when
 * no context is found.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$RecordErrorClosure extends AroundClosure {
    public DIDTracker$RecordErrorClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.recordError((DIDTracker) values[0], (String) values[1], (String) values[2], (String) values[3], (String) values[4], (JoinPoint) values[5]);
        return null;
    }
}
