/*
 * Replays correlationIdForNewTimedEvent with a config. State holds the tracker, action name,
 * optional config, boxed throttle flag and join point. Run returns the new context's correlation
 * id, and a null or empty name makes the call throw DIDException.
 */
package com.evtetec.id.android.log;

import com.evtetec.id.android.DIDOptionalConfigs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$NewTimedEventWithConfigClosure extends AroundClosure {
    public DIDTracker$NewTimedEventWithConfigClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.newTimedEventWithConfig((DIDTracker) values[0], (String) values[1], (DIDOptionalConfigs) values[2], Conversions.booleanValue(values[3]), (JoinPoint) values[4]);
    }
}
