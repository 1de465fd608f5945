/*
 * Defers DIDWebUtils.describeConnection for the aspect that
 * determineConnectionType(ConnectivityManager) goes through. run passes the manager from state[0]
 * and the join point from state[1], and returns the string as is.
 */
package com.evtetec.id.android;

import android.net.ConnectivityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebUtils$DescribeConnectionClosure extends AroundClosure {
    public DIDWebUtils$DescribeConnectionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return DIDWebUtils.describeConnection((ConnectivityManager) captured[0], (JoinPoint) captured[1]);
    }
}
