/*
 * Runs DIDReachability.startMonitoring with the reachability instance, context, listener and
 * JoinPoint from state, in the order registerContext stores them. It returns null because the body
 * is void.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDReachability$StartMonitoringClosure extends AroundClosure {
    public DIDReachability$StartMonitoringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DIDReachability.startMonitoring((DIDReachability) this.state[0], (Context) this.state[1], (DIDReachability.DIDReachabilityListener) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
