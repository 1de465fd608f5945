/*
 * Replays getCurrentTrackerContext. State holds the tracker and its join point, and run returns
 * that tracker's current context, which is null until a launch event starts.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$CurrentContextOfClosure extends AroundClosure {
    public DIDTracker$CurrentContextOfClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        return DIDTracker.currentContextOf((DIDTracker) values[0], (JoinPoint) values[1]);
    }
}
