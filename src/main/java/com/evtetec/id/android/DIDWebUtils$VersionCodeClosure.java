package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs versionCode, boxing its int result; state[0] must be the JoinPoint.
 */
public class DIDWebUtils$VersionCodeClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(DIDWebUtils.versionCode((JoinPoint) state[0]));
    }
}
