/*
 * Replays removeStaleTrackerContexts. State holds the tracker and join point, and run prunes
 * contexts older than the tracker's stale age, logging each one as a failure, then returns null.
 */
package com.evtetec.id.android.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$PruneStaleContextsClosure extends AroundClosure {
    public DIDTracker$PruneStaleContextsClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.pruneStaleContexts((DIDTracker) values[0], (JoinPoint) values[1]);
        return null;
    }
}
