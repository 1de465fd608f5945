/*
 * Replays logTimedEvent. State holds the tracker, correlation id, boxed success flag and join
 * point. Run unboxes the flag, closes the matching context and then sends or throttles it, and
 * returns null because the target is void.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$FinishTimedEventClosure extends AroundClosure {
    public DIDTracker$FinishTimedEventClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.finishTimedEvent((DIDTracker) values[0], (String) values[1], Conversions.booleanValue(values[2]), (JoinPoint) values[3]);
        return null;
    }
}
