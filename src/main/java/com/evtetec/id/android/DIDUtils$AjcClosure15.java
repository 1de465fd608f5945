/*
 * Used through the counting advice around DIDUtils.stackTrace, it hands the stored exception to
 * stackTraceToString, which prints the whole trace into a string.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDUtils$AjcClosure15 extends AroundClosure {
    public DIDUtils$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return DIDUtils.stackTraceToString((Exception) closureState[0], (JoinPoint) closureState[1]);
    }
}
