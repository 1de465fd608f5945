/*
 * Replays start. State holds the tracker, Context and join point, and run calls startTracking,
 * which loads or creates the install id and registers the foreground listener, then returns null.
 */
package com.evtetec.id.android.log;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$StartTrackingClosure extends AroundClosure {
    public DIDTracker$StartTrackingClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.startTracking((DIDTracker) values[0], (Context) values[1], (JoinPoint) values[2]);
        return null;
    }
}
