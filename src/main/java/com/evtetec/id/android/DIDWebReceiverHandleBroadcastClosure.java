/*
 * Innermost closure of the receiver chain. The trace aspect runs it to reach handleBroadcast with
 * the receiver, context, intent and join point, stored in that order.
 */
package com.evtetec.id.android;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DIDWebReceiverHandleBroadcastClosure extends AroundClosure {
    public DIDWebReceiverHandleBroadcastClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DIDSessionManager.DIDWebReceiver.handleBroadcast((DIDSessionManager.DIDWebReceiver) state[0], (Context) state[1], (Intent) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
