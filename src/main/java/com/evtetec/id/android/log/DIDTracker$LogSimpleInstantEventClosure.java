/*
 * Replays the two-argument logInstantEvent. State holds the tracker, action name, boxed throttle
 * flag and join point. Run unboxes the flag and calls logSimpleInstantEvent, which sends without
 * data or swid, then returns null.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$LogSimpleInstantEventClosure extends AroundClosure {
    public DIDTracker$LogSimpleInstantEventClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.logSimpleInstantEvent((DIDTracker) values[0], (String) values[1], Conversions.booleanValue(values[2]), (JoinPoint) values[3]);
        return null;
    }
}
