/*
 * Adapts handleMessage to the aspect's closure form: run takes the handler, message and join point
 * from its state, calls handleStateMessage, and always returns null.
 */
package com.evtetec.id.android.activities;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebViewStateHandlerMessageClosure extends AroundClosure {
    public DIDWebViewStateHandlerMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = state;
        // The state order must match {handler, msg, joinPoint} as built in handleMessage.
        DIDWebViewStateHandler.handleStateMessage((DIDWebViewStateHandler) closureState[0], (Message) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
