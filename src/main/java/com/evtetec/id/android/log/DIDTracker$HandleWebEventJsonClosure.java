/*
 * Replays logWebEventForJSONString. State holds the tracker, JSON string and join point, and run
 * passes them to handleWebEventJson, returning null since that method returns nothing.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$HandleWebEventJsonClosure extends AroundClosure {
    public DIDTracker$HandleWebEventJsonClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.handleWebEventJson((DIDTracker) values[0], (String) values[1], (JoinPoint) values[2]);
        return null;
    }
}
