/*
 * Runs sharedInstance's body through the aspect. Unlike the other closures it returns a value, the
 * singleton manager, which sharedInstance casts back.
 */
package com.evtetec.id.android;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateSharedInstanceClosure extends AroundClosure {
    public CreateSharedInstanceClosure(Object[] args){super(args);}


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DIDSessionManager.createSharedInstance((Context) state[0], (JoinPoint) state[1]);
    }
}
