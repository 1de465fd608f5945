package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDReachability$StopMonitoringClosure extends AroundClosure {
    public DIDReachability$StopMonitoringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // this.state must hold the reachability instance, then the context, then the joinPoint
        // argument.
        DIDReachability.stopMonitoring((DIDReachability) this.state[0], (Context) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
