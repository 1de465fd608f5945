package com.evtetec.id.android;

import android.content.Context;

import k.a.b.a.a;

public class DIDReachability$StartMonitoringClosure extends a {
    public DIDReachability$StartMonitoringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object c(Object[] args) {
        // The array order must be: reachability, context, listener, joinPoint. A mismatch throws
        // ClassCastException.
        DIDReachability.startMonitoring((DIDReachability) this.a[0], (Context) this.a[1], (DIDReachability.DIDReachabilityListener) this.a[2], (k.a.a.a) this.a[3]);
        return null;
    }
}
