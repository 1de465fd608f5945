/*
 * Runs getEditableProfileFields' body for the aspect, casting back the stored manager, success and
 * failure callbacks and join point. The callback casts use the raw types, without their generic
 * parameter.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchEditableProfileFieldsClosure extends AroundClosure {
    public FetchEditableProfileFieldsClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.fetchEditableProfileFields((DIDSessionManager) state[0], (IDIDSessionManager.RequestSuccess) state[1],
                (IDIDSessionManager.RequestFailure) state[2], (JoinPoint) state[3]);
        return null;
    }
}
