/*
 * Holds the four-entry state array built by getUserData. When run, it casts the entries to the
 * delegate, Account, key and join point, and returns doGetUserData's string, which getUserData
 * casts back.
 */
package com.evtetec.id.android.localdata.sso;

import android.accounts.Account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerDelegateGetUserDataClosure extends AroundClosure {
    public AccountManagerDelegateGetUserDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AccountManagerDelegate.doGetUserData((AccountManagerDelegate) this.state[0], (Account) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
    }
}
