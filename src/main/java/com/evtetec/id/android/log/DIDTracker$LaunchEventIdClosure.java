/*
 * Replays the two-argument startNewLaunchEvent. State holds the tracker, action name, boxed
 * throttle flag and join point. Run unboxes the flag and returns the correlation id from the
 * launch path with no info.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$LaunchEventIdClosure extends AroundClosure {
    public DIDTracker$LaunchEventIdClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.launchEventId((DIDTracker) values[0], (String) values[1], Conversions.booleanValue(values[2]), (JoinPoint) values[3]);
    }
}
