/*
 * Replays the four-argument logInstantEvent. State holds the tracker, action, data, swid, boxed
 * throttle flag and join point. Run unboxes the flag, forwards to the overload that takes a
 * config, passing no config, and returns null.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDTracker$LogInstantEventWithSwidClosure extends AroundClosure {
    public DIDTracker$LogInstantEventWithSwidClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.logInstantEventWithSwid((DIDTracker) values[0], (String) values[1], (String) values[2], (String) values[3], Conversions.booleanValue(values[4]), (JoinPoint) values[5]);
        return null;
    }
}
