package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDReachability$StopMonitoringClosure extends a {
    public DIDReachability$StopMonitoringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // this.a must hold the reachability instance, then the context, then the joinPoint
        // argument.
        DIDReachability.stopMonitoring((DIDReachability) this.a[0], (Context) this.a[1], (k.a.a.a) this.a[2]);
        return null;
    }
}
