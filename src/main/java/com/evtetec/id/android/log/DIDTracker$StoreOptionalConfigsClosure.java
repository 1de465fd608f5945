/*
 * Replays setOptionalConfigData. State holds the tracker, optional config and join point. Run
 * stores the derived shared reporting values on the tracker, or clears them when the config is
 * null, and returns null.
 */
package com.evtetec.id.android.log;

import com.evtetec.id.android.DIDOptionalConfigs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDTracker$StoreOptionalConfigsClosure extends AroundClosure {
    public DIDTracker$StoreOptionalConfigsClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values;
        values = state;
        DIDTracker.storeOptionalConfigs((DIDTracker) values[0], (DIDOptionalConfigs) values[1], (JoinPoint) values[2]);
        return null;
    }
}
