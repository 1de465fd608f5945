/*
 * Defers DIDWebUtils.versionCode and boxes its int result. run reads the join point from state[0],
 * so the closure needs a state array with at least one element.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$VersionCodeClosure extends AroundClosure {
    public DIDWebUtils$VersionCodeClosure() {
        super();
    }

    public DIDWebUtils$VersionCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(DIDWebUtils.versionCode((JoinPoint) state[0]));
    }
}
