/*
 * Defers DIDWebUtils.versionName for getVersion. state holds only the join point, since getting
 * the version takes no arguments.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebUtils$VersionClosure extends AroundClosure {
    public DIDWebUtils$VersionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return DIDWebUtils.versionName((JoinPoint) state[0]);
    }
}
