/*
 * Outer closure of the receiver chain. The invocation-count aspect runs it, and traceOnReceive
 * then wraps the same state in a second closure for the trace aspect.
 */
package com.evtetec.id.android;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebReceiverTraceOnReceiveClosure extends AroundClosure {
    public DIDWebReceiverTraceOnReceiveClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.DIDWebReceiver.traceOnReceive((DIDSessionManager.DIDWebReceiver) state[0], (Context) state[1], (Intent) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
