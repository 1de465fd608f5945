/*
 * Holds the three-entry state array built by removeAccount. When run, it casts the entries to the
 * delegate, Account and join point, and returns the AccountManagerFuture from doRemoveAccount as
 * an Object.
 */
package com.evtetec.id.android.localdata.sso;

import android.accounts.Account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerDelegateRemoveAccountClosure extends AroundClosure {
    public AccountManagerDelegateRemoveAccountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AccountManagerDelegate.doRemoveAccount((AccountManagerDelegate) this.state[0], (Account) this.state[1], (JoinPoint) this.state[2]);
    }
}
