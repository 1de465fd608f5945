/*
 * Defers the real work of AccountManagerDelegate.addAccountExplicitly until the aspect runs it.
 * The closure keeps the five-entry state array built by that method. When run, it unpacks the
 * array in the same order and boxes the boolean result.
 */
package com.evtetec.id.android.localdata.sso;

import android.accounts.Account;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountManagerDelegateAddAccountExplicitlyClosure extends AroundClosure {
    public AccountManagerDelegateAddAccountExplicitlyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; every input comes from the state array captured at
        // construction.
        return Conversions.booleanObject(AccountManagerDelegate.doAddAccountExplicitly((AccountManagerDelegate) this.state[0], (Account) this.state[1], (String) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]));
    }
}
