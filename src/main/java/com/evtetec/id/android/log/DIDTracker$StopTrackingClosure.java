/*
 * Replays stop. State holds the tracker, Context and join point, and run calls stopTracking, which
 * clears the singleton, removes the foreground listener and stops the remote logger, then returns
 * null.
 */
package com.evtetec.id.android.log;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$StopTrackingClosure extends AroundClosure {
    public DIDTracker$StopTrackingClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.stopTracking((DIDTracker) values[0], (Context) values[1], (JoinPoint) values[2]);
        return null;
    }
}
