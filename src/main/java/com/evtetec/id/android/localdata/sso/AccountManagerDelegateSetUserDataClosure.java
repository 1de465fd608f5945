/*
 * Holds the five-entry state array built by setUserData. When run, it casts the entries to the
 * delegate, Account, key, value and join point, calls doSetUserData, and returns null because
 * there is no result to pass back.
 */
package com.evtetec.id.android.localdata.sso;

import android.accounts.Account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerDelegateSetUserDataClosure extends AroundClosure {
    public AccountManagerDelegateSetUserDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AccountManagerDelegate.doSetUserData((AccountManagerDelegate) this.state[0], (Account) this.state[1], (String) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
