/*
 * Stores the SSO properties through AccountManagerDelegate, under accounts whose type is the
 * current SSO namespace. saveProperties removes every account of that type before adding a fresh
 * one, getProperties reads the first account found, and clear removes them all.
 */
package com.evtetec.id.android.localdata.sso;

import android.accounts.Account;
import android.content.Context;

import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * Keeps the SSO properties in one Android account whose type is the SSO namespace, so every app
 * of that namespace sees the same entry. The account is named after the swid and each property
 * is a user data value of it.
 */
@DIDInternalElement
public class DIDAccountManagerBasedSSOStorage implements DIDSSOStorage {

    private final AccountManagerDelegate accountManager;

    public DIDAccountManagerBasedSSOStorage(Context context) {
        this.accountManager = new AccountManagerDelegate(context);
    }

    private Account[] getAccounts() {
        return accountManager.getAccountsByType(DIDSessionConfig.getSSONamespace());
    }

    @Override
    public DIDSSOProperties getProperties() {
        Account[] accounts = getAccounts();
        // No account of the namespace type means nothing is stored, which is reported as null
        // rather than as empty properties.
        if (accounts == null || accounts.length == 0) {
            return null;
        }
        // Only the first account is read, relying on saveProperties having removed older ones
        // before adding.
        Account account = accounts[0];
        // initialGrantTime is kept as a decimal string; a missing value reads as 0, while a
        // non-numeric one makes Long.parseLong throw NumberFormatException.
        String initialGrantTime = accountManager.getUserData(account, "initialGrantTime");
        return new DIDSSOProperties.SSOPropertiesBuilder()
                .swid(accountManager.getUserData(account, "swid"))
                .refreshToken(accountManager.getUserData(account, "refreshToken"))
                .refreshTokenExpires(accountManager.getUserData(account, "refreshTokenExpires"))
                .initialGrantTime(initialGrantTime != null ? Long.parseLong(initialGrantTime) : 0L)
                .ssoNamespace(accountManager.getUserData(account, "ssoNamespace"))
                .ssoAppPackageName(accountManager.getUserData(account, "ssoAppPackageName"))
                .userData(accountManager.getUserData(account, "userData"))
                .build();
    }

    /**
     * Replaces any stored entry with one account that carries the given properties.
     */
    @Override
    public void saveProperties(DIDSSOProperties properties) {
        clear();
        // The swid is the account name, and Account's constructor throws IllegalArgumentException
        // for an empty or null name, so a swid is required.
        Account account = new Account(properties.getSwid(), DIDSessionConfig.getSSONamespace());
        // No password or extras are given; every property goes into the user data set next.
        accountManager.addAccountExplicitly(account, null, null);
        accountManager.setUserData(account, "swid", properties.getSwid());
        accountManager.setUserData(account, "refreshToken", properties.getRefreshToken());
        accountManager.setUserData(account, "refreshTokenExpires", properties.getRefreshTokenExpires());
        // Written with String.valueOf so that getProperties can read it back with Long.parseLong.
        accountManager.setUserData(account, "initialGrantTime", String.valueOf(properties.getInitialGrantTime()));
        accountManager.setUserData(account, "ssoNamespace", properties.getSSONamespace());
        accountManager.setUserData(account, "ssoAppPackageName", properties.getSSOAppPackageName());
        accountManager.setUserData(account, "userData", properties.getUserData());
    }

    @Override
    public void clear() {
        Account[] accounts = getAccounts();
        // A null array is skipped, and removal is requested for every account of the type, not
        // only the first.
        if (accounts != null) {
            for (Account account : accounts) {
                accountManager.removeAccount(account);
            }
        }
    }
}
