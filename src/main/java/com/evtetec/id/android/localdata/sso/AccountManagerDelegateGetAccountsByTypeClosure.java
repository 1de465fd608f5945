/*
 * Holds the state array built by getAccountsByType. When the aspect runs it, the closure passes
 * entries 0 to 2 (delegate, type string, join point) to doGetAccountsByType and returns the
 * account array as an Object.
 */
package com.evtetec.id.android.localdata.sso;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerDelegateGetAccountsByTypeClosure extends AroundClosure {
    public AccountManagerDelegateGetAccountsByTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AccountManagerDelegate.doGetAccountsByType((AccountManagerDelegate) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
    }
}
