/*
 * Returns the swid stored by setIdentity, reading the profile from state[0] and calling the static
 * getSwid body.
 */
package com.evtetec.id.android;

import org.aspectj.runtime.internal.AroundClosure;

public class GetSwidClosure extends AroundClosure {
    public GetSwidClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        return DIDGuestProfileBase.getSwid((DIDGuestProfileBase) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
