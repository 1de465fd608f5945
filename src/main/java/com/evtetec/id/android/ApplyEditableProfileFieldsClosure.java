/*
 * Carries setEditableProfileFields' arguments to the aspect and, when run, calls the static body
 * with them.
 */
package com.evtetec.id.android;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.json.JSONObject;

public class ApplyEditableProfileFieldsClosure extends AroundClosure {
    public ApplyEditableProfileFieldsClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order must match the array built in setEditableProfileFields: manager, data,
        // success, failure, join point. The args passed to run are not read.
        DIDSessionManager.applyEditableProfileFields((DIDSessionManager) state[0], (JSONObject) state[1], (IDIDSessionManager.RequestSuccess) state[2],
                (IDIDSessionManager.RequestFailure) state[3], (JoinPoint) state[4]);
        return null;
    }
}
