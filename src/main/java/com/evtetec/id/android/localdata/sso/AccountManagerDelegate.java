/*
 * Routes every AccountManager call made through this class via DIDInvocationCountAspect so the
 * aspect can count it. Each public method, and the constructor, builds a JoinPoint from a static
 * part prepared once in the static initializer. It packs this, its arguments and that join point
 * into a state array and hands a matching closure to countInvocation. When the aspect runs the
 * closure, the closure unpacks the array and calls the static do* method, which makes the real
 * AccountManager call. The accountManager field is assigned only in doInitAccountManager, so the
 * other do* methods depend on the constructor closure having run first.
 */
package com.evtetec.id.android.localdata.sso;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This wraps the android.accounts.AccountManager class.
 */
@DIDInternalElement
public class AccountManagerDelegate {
    // Static join point parts of the woven constructor and methods
    private static JoinPoint.StaticPart constructorStaticPart = null;
    /**
     * Each static part stays null until initStaticParts fills it from the static block, and each
     * public method reads its own part on every call to build a join point.
     */
    private static JoinPoint.StaticPart getAccountsByTypeStaticPart = null;
    private static JoinPoint.StaticPart getUserDataStaticPart = null;
    private static JoinPoint.StaticPart addAccountExplicitlyStaticPart = null;
    private static JoinPoint.StaticPart removeAccountStaticPart = null;
    private static JoinPoint.StaticPart setUserDataStaticPart = null;

    /** The android system account manager. */
    private AccountManager accountManager;

    static {
        // A static initializer runs before any constructor or method of the class, so every makeJP
        // call below finds its static part already set.
        initStaticParts();
    }

    /**
     * Instantiates a new Account manager delegate and initializes an android.accounts.AccountManager
     * instance internally with the provided context.
     *
     * @param context the context used for the initialization of the internal android.accounts.AccountManager.
     */
    @DIDInternalElement
    public AccountManagerDelegate(Context context) {
        // The constructor's join point carries the new instance as both this and target, and the
        // context as its only argument.
        JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this, context);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // AccountManagerDelegateConstructorClosure reads this array by index (state[0] delegate,
        // state[1] context, state[2] join point), so the order here must match it.
        Object[] state = {this, context, joinPoint};
        // The constructor assigns no field itself; accountManager is set only when the aspect runs
        // this closure.
        aspect.countInvocation(new AccountManagerDelegateConstructorClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final boolean doAddAccountExplicitly(AccountManagerDelegate delegate, Account account, String password,
            Bundle data, JoinPoint joinPoint) {
        // The password and Bundle reach the system account manager unchanged from the public
        // addAccountExplicitly call.
        return delegate.accountManager.addAccountExplicitly(account, password, data);
    }

    /**
     * Describes each intercepted member for the aspect: its kind, declaring class, parameter
     * types, parameter names and return type. Parameter types and names are colon-separated lists
     * in matching order, for example "account:password:data" for addAccountExplicitly.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("AccountManagerDelegate.java", AccountManagerDelegate.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtetec.id.android.localdata.sso.AccountManagerDelegate",
                "android.content.Context", "context", ""), 22);
        // The return type uses JVM array notation, so "[Landroid.accounts.Account;" means
        // Account[].
        getAccountsByTypeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAccountsByType", "com.evtetec.id.android.localdata.sso.AccountManagerDelegate",
                "java.lang.String", "type", "", "[Landroid.accounts.Account;"), 27);
        getUserDataStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUserData", "com.evtetec.id.android.localdata.sso.AccountManagerDelegate",
                "android.accounts.Account:java.lang.String", "account:key", "", "java.lang.String"), 32);
        addAccountExplicitlyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addAccountExplicitly", "com.evtetec.id.android.localdata.sso.AccountManagerDelegate",
                "android.accounts.Account:java.lang.String:android.os.Bundle", "account:password:data", "", "boolean"),
                37);
        // This signature records the raw AccountManagerFuture as the return type, without its
        // Boolean type argument.
        removeAccountStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeAccount", "com.evtetec.id.android.localdata.sso.AccountManagerDelegate",
                "android.accounts.Account", "account", "", "android.accounts.AccountManagerFuture"), 42);
        setUserDataStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserData", "com.evtetec.id.android.localdata.sso.AccountManagerDelegate",
                "android.accounts.Account:java.lang.String:java.lang.String", "account:key:value", "", "void"), 47);
    }

    static final Account[] doGetAccountsByType(AccountManagerDelegate delegate, String type, JoinPoint joinPoint) {
        return delegate.accountManager.getAccountsByType(type);
    }

    static final String doGetUserData(AccountManagerDelegate delegate, Account account, String key,
            JoinPoint joinPoint) {
        return delegate.accountManager.getUserData(account, key);
    }

    /**
     * AccountManager.get binds the system account manager to the given context. This is the only
     * place accountManager is assigned.
     */
    static final void doInitAccountManager(AccountManagerDelegate delegate, Context context, JoinPoint joinPoint) {
        delegate.accountManager = AccountManager.get(context);
    }

    static final AccountManagerFuture doRemoveAccount(AccountManagerDelegate delegate, Account account,
            JoinPoint joinPoint) {
        // Null callback and null handler mean no completion callback is posted, so callers learn
        // the outcome only through the returned future.
        return delegate.accountManager.removeAccount(account, null, null);
    }

    static final void doSetUserData(AccountManagerDelegate delegate, Account account, String key, String value,
            JoinPoint joinPoint) {
        delegate.accountManager.setUserData(account, key, value);
    }

    @DIDInternalElement
    public boolean addAccountExplicitly(Account account, String password, Bundle data) {
        // Methods with three arguments wrap them in an Object[] for makeJP, while methods with one
        // or two arguments pass them directly.
        JoinPoint joinPoint = Factory.makeJP(addAccountExplicitlyStaticPart, this, this,
                new Object[]{account, password, data});
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // AccountManagerDelegateAddAccountExplicitlyClosure casts state[0] to the delegate,
        // state[1] to Account, state[2] to the password, state[3] to Bundle and state[4] to the
        // join point. Reordering this array makes those casts fail with ClassCastException.
        Object[] state = {this, account, password, data, joinPoint};
        // countInvocation returns an Object, so the Boolean boxed by the closure is unboxed back
        // to a primitive here.
        return Conversions.booleanValue(aspect.countInvocation(
                new AccountManagerDelegateAddAccountExplicitlyClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @DIDInternalElement
    public Account[] getAccountsByType(String type) {
        JoinPoint joinPoint = Factory.makeJP(getAccountsByTypeStaticPart, this, this, type);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, type, joinPoint};
        // The cast to Account[] holds only if countInvocation passes back the array that the
        // closure produced.
        return (Account[]) aspect.countInvocation(
                new AccountManagerDelegateGetAccountsByTypeClosure(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInternalElement
    public String getUserData(Account account, String key) {
        JoinPoint joinPoint = Factory.makeJP(getUserDataStaticPart, this, this, account, key);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The index order here (delegate, Account, key, join point) must match what
        // AccountManagerDelegateGetUserDataClosure casts.
        Object[] state = {this, account, key, joinPoint};
        // The cast to String relies on countInvocation returning the closure's result.
        return (String) aspect.countInvocation(
                new AccountManagerDelegateGetUserDataClosure(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInternalElement
    public AccountManagerFuture<Boolean> removeAccount(Account account) {
        JoinPoint joinPoint = Factory.makeJP(removeAccountStaticPart, this, this, account);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The closure reads state[1] as the Account to remove, so the account must stay at index
        // 1.
        Object[] state = {this, account, joinPoint};
        // The raw AccountManagerFuture from the closure becomes AccountManagerFuture<Boolean>
        // through an unchecked conversion.
        return (AccountManagerFuture) aspect.countInvocation(
                new AccountManagerDelegateRemoveAccountClosure(state).linkClosureAndJoinPoint(69648));
    }

    @DIDInternalElement
    public void setUserData(Account account, String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setUserDataStaticPart, this, this, new Object[]{account, key, value});
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        // The value must sit at index 3, after the key, because the closure casts state[2] and
        // state[3] to the key and value in that order.
        Object[] state = {this, account, key, value, joinPoint};
        // The aspect's return value is discarded because this method returns nothing, and its
        // closure always returns null.
        aspect.countInvocation(new AccountManagerDelegateSetUserDataClosure(state).linkClosureAndJoinPoint(69648));
    }
}
