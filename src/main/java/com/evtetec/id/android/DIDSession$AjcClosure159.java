/*
 * Unlike most sibling closures, state[0] holds a SharedPreferences rather than a session; run
 * passes it and the join point to aroundBody158 and returns the result unchanged.
 */
package com.evtetec.id.android;

import android.content.SharedPreferences;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDSession$AjcClosure159 extends AroundClosure {
    public DIDSession$AjcClosure159(Object[] t) {
        super(t);
    }

    @Override
    public Object run(Object[] parameters) {
        return DIDSession.aroundBody158((SharedPreferences)this.state[0], (JoinPoint)this.state[1]);
    }
}
