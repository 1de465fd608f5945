/*
 * Replays the two-argument correlationIdForNewTimedEvent. State holds the tracker, name, boxed
 * throttle flag and join point. Run returns the correlation id of a timed context registered with
 * the tracker's shared optional configs.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$NewTimedEventIdClosure extends AroundClosure {
    public DIDTracker$NewTimedEventIdClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.newTimedEventId((DIDTracker) values[0], (String) values[1], Conversions.booleanValue(values[2]), (JoinPoint) values[3]);
    }
}
