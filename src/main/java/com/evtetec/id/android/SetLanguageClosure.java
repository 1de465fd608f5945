/*
 * Calls the static setLanguage body with the saved profile, value and join point; returns null
 * because the public setLanguage returns void.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class SetLanguageClosure extends AroundClosure {
    public SetLanguageClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        DIDGuestProfileBase.setLanguage((DIDGuestProfileBase) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
