/*
 * Runs DIDProgress.applyProgress with the fragment, the progress value and the JoinPoint held in
 * state. It uses Conversions.intValue to unbox the value, which setProgress boxed, back to an int.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DIDProgress$ApplyProgressClosure extends AroundClosure {
    public DIDProgress$ApplyProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DIDProgress.applyProgress((DIDProgress) this.state[0], Conversions.intValue(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
