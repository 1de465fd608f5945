/*
 * Replays the three-argument startNewLaunchEvent. State holds the tracker, action name, info,
 * boxed throttle flag and join point, in that order. Run unboxes the flag with Conversions and
 * returns the new correlation id, or null.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$CreateLaunchEventClosure extends AroundClosure {
    public DIDTracker$CreateLaunchEventClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.createLaunchEvent((DIDTracker) values[0], (String) values[1], (String) values[2], Conversions.booleanValue(values[3]), (JoinPoint) values[4]);
    }
}
