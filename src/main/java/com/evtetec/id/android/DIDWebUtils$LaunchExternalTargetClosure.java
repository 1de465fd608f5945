/*
 * Defers DIDWebUtils.startExternalTargetActivity for the counting aspect. state carries the
 * Context, the URL and the join point in that order, matching externalTargetUrl, and run boxes
 * whether a browser activity was started.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDWebUtils$LaunchExternalTargetClosure extends AroundClosure {
    public DIDWebUtils$LaunchExternalTargetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = state;
        return Conversions.booleanObject(DIDWebUtils.startExternalTargetActivity((Context) captured[0], (String) captured[1], (JoinPoint) captured[2]));
    }
}
