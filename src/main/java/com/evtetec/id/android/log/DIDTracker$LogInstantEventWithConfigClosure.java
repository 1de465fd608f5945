/*
 * Replays the five-argument logInstantEvent. State holds the tracker, action, data, swid, optional
 * config, boxed throttle flag and join point, in that order, so the indexes here must match the
 * array built at the call site. Run returns null.
 */
package com.evtetec.id.android.log;

import com.evtetec.id.android.DIDOptionalConfigs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$LogInstantEventWithConfigClosure extends AroundClosure {
    public DIDTracker$LogInstantEventWithConfigClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.logInstantEventWithConfig((DIDTracker) values[0], (String) values[1], (String) values[2], (String) values[3], (DIDOptionalConfigs) values[4], Conversions.booleanValue(values[5]), (JoinPoint) values[6]);
        return null;
    }
}
