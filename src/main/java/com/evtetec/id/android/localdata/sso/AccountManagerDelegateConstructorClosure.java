/*
 * Defers the real work of the AccountManagerDelegate constructor. When run, it unpacks the
 * delegate, context and join point saved there and has doInitAccountManager set the delegate's
 * account manager.
 */
package com.evtetec.id.android.localdata.sso;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerDelegateConstructorClosure extends AroundClosure {
    public AccountManagerDelegateConstructorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AccountManagerDelegate.doInitAccountManager((AccountManagerDelegate) this.state[0], (Context) this.state[1], (JoinPoint) this.state[2]);
        // There is nothing to return, because the constructor's caller uses none of the aspect's
        // result.
        return null;
    }
}
